/*
 * Contract for the Google integration, grouping sign-in, Firebase setup, payment and evaluation.
 * Login and bind results arrive through listeners, and purchase results go to a ReunionPayListener
 * or, for the typed history query, a ReunionHistoryPayListener. In this document,
 * ServerConfigLoginListener and ServerConfigPayListener call handleGoogleLogin and handleGooglePay
 * only after the server config request succeeds.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.constant.ProductType;
import com.lanrelor.hypeup.core.listener.GoogleLoginInitListener;
import com.lanrelor.hypeup.core.listener.GooglePayPurchaseListener;
import com.lanrelor.hypeup.core.listener.ReunionBindGoogleListener;
import com.lanrelor.hypeup.core.listener.ReunionEvaluateListener;
import com.lanrelor.hypeup.core.listener.ReunionHistoryPayListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;

import java.util.Map;

import org.json.JSONObject;

public interface IGoogleAdapter extends IAdapter {

    public void initGoogleLogin(Activity activity, GoogleLoginInitListener googleLoginInitListener);

    public void initFirebase(Activity activity);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * ServerConfigLoginListener uses this variant; handleGoogleLoginWithoutCache has the same
     * signature and is a separate entry point.
     */
    public void handleGoogleLogin(Activity activity, ReunionLoginListener iReunionListener);

    public void handleGoogleLoginWithoutCache(Activity activity, ReunionLoginListener iReunionListener);

    /**
     * The random id is a long, while handleAccBindGoogle takes a String account id; both report
     * through ReunionBindGoogleListener.
     */
    public void handleRandomBindGoogle(Activity activity, long randomId, ReunionBindGoogleListener iReunionListener);

    public void handleAccBindGoogle(Activity activity, String acId, ReunionBindGoogleListener iReunionListener);

    public void handleGoogleLogout(Activity activity);

    /**
     * ServerConfigPayListener replays the eleven order values in exactly this order, so any
     * reordering of parameters here must be mirrored there.
     */
    public void handleGooglePay(Activity activity,
                                String appOrderNo,
                                int amount,
                                int quantity,
                                String productId,
                                String productName,
                                String productType,
                                String productDesc,
                                String notifyUrl,
                                String returnUrl,
                                String expandData,
                                String cpUserId, ReunionPayListener iReunionListener);

    /**
     * Of the two overloads, this one filters by ProductType and answers through
     * ReunionHistoryPayListener; the next one takes no type and answers through
     * ReunionPayListener.
     */
    public void handleGoogleHistoryPurchase(ProductType type, ReunionHistoryPayListener iReunionListener);

    public void handleGoogleHistoryPurchase(ReunionPayListener iReunionListener);

    public Map<String, JSONObject> handleGoogleProductMap();

    public void initGooglePay(Activity activity, GooglePayPurchaseListener payPurchaseListener);

    public void handleGoogleEvaluate(Activity activity, ReunionEvaluateListener iReunionListener);
}

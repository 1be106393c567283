/*
 * Holds every argument of a Google payment so the payment can run once the server config request
 * completes. Success replays handleGooglePay with the stored values. Failure sends a fixed message
 * to onError, so the caller never sees the server's code or text.
 */
package com.lanrelor.hypeup.callback;

import android.app.Activity;

import com.lanrelor.hypeup.apiadapter.IGoogleAdapter;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.core.listener.ReunionServerConfigListener;

public final class ServerConfigPayListener implements ReunionServerConfigListener {

    /**
     * The constructor takes the adapter before the activity, but handleGooglePay takes the
     * activity first; the remaining fields follow handleGooglePay's parameter order.
     */
    public final Activity activity;

    public final IGoogleAdapter iGoogleAdapter;
    public final String appOrderNo;
    public final int amount;
    public final int quantity;
    public final String productId;
    public final String productName;
    public final String productType;
    public final String productDesc;
    public final String notifyUrl;
    public final String returnUrl;
    public final String expandData;
    public final String cpUserId;
    public final ReunionPayListener payListener;

    public ServerConfigPayListener(final IGoogleAdapter iGoogleAdapter, final Activity activity, String appOrderNo, int amount,
                                   int quantity, String productId, String productName, String productType,
                                   String productDesc, String notifyUrl, String returnUrl, String expandData,
                                   String cpUserId, ReunionPayListener payListener) {
        this.iGoogleAdapter = iGoogleAdapter;
        this.activity = activity;
        this.appOrderNo = appOrderNo;
        this.amount = amount;
        this.quantity = quantity;
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.productDesc = productDesc;
        this.notifyUrl = notifyUrl;
        this.returnUrl = returnUrl;
        this.expandData = expandData;
        this.cpUserId = cpUserId;
        this.payListener = payListener;
    }

    @Override
    public void onServerInitFail(int ret, String errorMsg) {
        payListener.onError("handleGooglePay fail , http request fail");
    }

    @Override
    public void onServerInitSuccess() {
        // Many adjacent parameters are Strings, so the compiler would not catch a swapped pair
        // such as notifyUrl and returnUrl; the order here must match the interface.
        iGoogleAdapter.handleGooglePay(activity, appOrderNo, amount, quantity, productId, productName, productType, productDesc, notifyUrl, returnUrl, expandData, cpUserId, payListener);
    }
}

/*
 * Contract for the Huawei integration: initHuawei sets it up, handleHuaweiLogin signs in,
 * handleHuaweiPay starts a payment, and onActivityResult accepts the host activity's result.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;

public interface IHuaweiAdapter extends IAdapter {

    public void initHuawei(Activity activity);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void handleHuaweiLogin(Activity activity, ReunionLoginListener iReunionListener);

    /**
     * Unlike handleGooglePay, there is no quantity and only five extra fields, so arguments
     * cannot be passed across between the two unchanged.
     */
    public void handleHuaweiPay(Activity activity,
                                String appOrderNo,
                                int amount,
                                String itemId,
                                String itemName,
                                String extra1,
                                String extra2,
                                String extra3,
                                String extra4,
                                String extra5, ReunionPayListener iReunionListener);

    /**
     * Takes no listener, unlike the Google history methods, so this call returns no result to its
     * caller.
     */
    public void handleHuaweiHistoryPurchase(Activity activity);
}

package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.listener.ReunionPayListener;

/**
 * Duk pay adapter. The host forwards activity results here; HypeUpSDK passes on only
 * REQUEST_CODE_DUK.
 */
public interface IDukAdapter extends IAdapter {

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Same order as HypeUpPaySDK.handleDukPay after the activity: order, amount, quantity, item,
     * then the extra fields with notifyPath in the fifth extra's place.
     */
    public void handleDukPay(Activity activity,
                             String appOrderNo,
                             int amount,
                             int quantity,
                             String itemId,
                             String itemName,
                             String extra1,
                             String extra2,
                             String extra3,
                             String extra4,
                             String notifyPath,
                             String extra6,
                             String extra7,
                             String extra8,
                             String extra9,
                             String extra10,
                             ReunionPayListener iReunionListener);
}

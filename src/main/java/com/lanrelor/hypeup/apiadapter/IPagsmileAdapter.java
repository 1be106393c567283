package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.listener.ReunionPayListener;

import org.json.JSONObject;

/**
 * Pagsmile adapter. The host forwards activity results here; HypeUpSDK passes on only
 * REQUEST_CODE_PS.
 */
public interface IPagsmileAdapter extends IAdapter {

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * One method for both flavours: connectType is a PSConnectType code, and customer is null for
     * CONSOLE_TYPE and the buyer's details for DIR_CON. currency is the currency name.
     */
    public void handlePS(Activity activity,
                         String appOrderNo,
                         int amount,
                         int qty,
                         String itemId,
                         String itemName,
                         String extra1,
                         String extra2,
                         String notifyPath,
                         String serverUrl,
                         String extra6,
                         String extra7,
                         String currency,
                         String extra8,
                         String extra9,
                         int connectType,
                         JSONObject customer,
                         ReunionPayListener iReunionListener);
}

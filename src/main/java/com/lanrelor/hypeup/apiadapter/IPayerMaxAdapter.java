package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.listener.ReunionPayListener;

/**
 * PayerMax adapter. The host forwards activity results here; HypeUpSDK passes on only
 * REQUEST_CODE_PM.
 */
public interface IPayerMaxAdapter extends IAdapter {

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * currency is the currency name (CurrencyType.getCurrencyName), not its numeric type.
     */
    public void handlePM(Activity activity,
                         String appOrderNo,
                         int amount,
                         int qty,
                         String itemId,
                         String itemName,
                         String extra1,
                         String extra2,
                         String notifyPath,
                         String extra6,
                         String extra7,
                         String customerId,
                         String currency,
                         String extra8,
                         String extra9,
                         String extra10,
                         ReunionPayListener iReunionListener);
}

package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.listener.ReunionPayListener;

/**
 * XL adapter. The host forwards both activity results and onResume here.
 */
public interface IXLAdapter extends IAdapter {

    public void initXL(final Activity activity);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onResume(Activity activity);

    /**
     * Unlike the other pay methods, this adds customerId and the int clientType
     * and currencyType (a CurrencyType value), so the argument order needs care.
     */
    public void handleXL(Activity activity,
                         String appOrderNo,
                         int amount,
                         int quantity,
                         String itemId,
                         String itemName,
                         String extra1,
                         String extra2,
                         String notifyPath,
                         String extra6,
                         String extra7,
                         String customerId,
                         int clientType,
                         int currencyType,
                         ReunionPayListener iReunionListener);
}

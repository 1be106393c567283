/*
 * Callback interface reporting whether Google Pay purchase setup succeeded or failed, with a
 * message on failure.
 */
package com.lanrelor.hypeup.core.listener;

public interface GooglePayPurchaseListener {
    // InitSuccess
    public void onGooglePayPurchaseInitSuccess();

    // InitFail
    public void onGooglePayPurchaseInitFail( String msg);
}

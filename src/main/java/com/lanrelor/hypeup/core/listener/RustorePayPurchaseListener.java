package com.lanrelor.hypeup.core.listener;

/**
 * Rustore purchase initialization; failure supplies a message but no error code.
 */
public interface RustorePayPurchaseListener {
    // InitSuccess
    public void onRustorePayPurchaseInitSuccess();

    // InitFail
    public void onRustorePayPurchaseInitFail( String msg);
}

/*
 * Callback interface reporting a receipt upload: the order ID and receipt on success, or a
 * message.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionUploadReceiptListener {
    public void onSuccess( String orderId,  String receipt);

    public void onFailed( String msg);
}

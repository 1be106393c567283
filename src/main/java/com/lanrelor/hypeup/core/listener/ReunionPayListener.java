/*
 * Callback interface receiving payment progress: success with an order ID and receipt, finish,
 * cancel, pending, or error.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionPayListener {
    public void onSuccess( String orderId,  String receipt);

    public void onFinish();

    public void onCancel();

    public void onDealing();

    public void onError( String errMsg);
}

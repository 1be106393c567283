/*
 * Callback interface receiving an order-creation result: a MakeOrderResponse, or a return code and
 * a message.
 */
package com.lanrelor.hypeup.core.listener;

import com.lanrelor.hypeup.logic.response.MakeOrderResponse;

public interface MakeOrderListener {

    public void onSuccess( MakeOrderResponse response);
    public void onFail( int ret,  String msg);
}

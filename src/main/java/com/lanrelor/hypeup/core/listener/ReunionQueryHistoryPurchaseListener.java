/*
 * Callback interface reporting a history purchase query as a request count, or failure with a
 * message.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionQueryHistoryPurchaseListener {

    public void onSuccess(int requestCount);

    public void onFail(String msg);

}

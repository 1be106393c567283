/*
 * Callback interface reporting an evaluation flow as succeeded, failed with a message, or
 * cancelled.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionEvaluateListener {
    public void onSuccess();

    public void onFail( String errMsg);

    public void onCancel();
}

/*
 * Callback interface reporting a share action as succeeded, failed with a message, or cancelled.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionShareListener {

    public void onSuccess();

    public void onFailed(String errorMsg);

    public void onCancel();
}

/*
 * Callback interface reporting a Facebook binding for a random account as succeeded, failed, or
 * cancelled.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionRandomBindFaceBookListener {

    public void onRandomBindFaceBookSuccess();

    public void onRandomBindFaceBookFailed(int errorCode, String errorMsg);

    public void onRandomBindFaceBookCancel();
}

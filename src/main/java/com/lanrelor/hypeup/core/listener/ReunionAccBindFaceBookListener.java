/*
 * Callback interface reporting a Facebook account binding as succeeded, failed with a code and
 * message, or cancelled.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionAccBindFaceBookListener {

    public void onAccBindFaceBookSuccess();

    public void onAccBindFaceBookFailed( int errorCode,  String errorMsg);

    public void onAccBindFaceBookCancel();
}

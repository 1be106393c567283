/*
 * Callback interface reporting a Google account binding as succeeded, failed with a code and
 * message, or cancelled.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionBindGoogleListener {

    public void onBindGoogleSuccess();

    public void onBindGoogleFailed( int errorCode,  String errorMsg);

    public void onBindGoogleCancel();
}

/*
 * Callback interface reporting whether an account password change succeeded, or failed with a code
 * and message.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionAccPwdModListener {
    public void onAccPwdModSuccess();

    public void onAccPwdModFailed( int errorCode,  String errorMsg);
}

/*
 * Callback interface reporting an account-and-password registration: result JSON on success, or an
 * error code and message.
 */
package com.lanrelor.hypeup.core.listener;

import org.json.JSONObject;

public interface ReunionAccPwdRegisterListener {
    public void onAccPwdRegisterSuccess( JSONObject json);

    public void onAccPwdRegisterFailed( int errorCode,  String errorMsg);
}

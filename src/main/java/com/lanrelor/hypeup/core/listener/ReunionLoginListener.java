/*
 * Callback interface receiving a login result: the user as JSON, a cancel by the user, or an error
 * code and message.
 */
package com.lanrelor.hypeup.core.listener;

import org.json.JSONObject;

public interface ReunionLoginListener {

    //登录成功
    public void onSuccess(JSONObject user);

    //用户点击取消
    public void onCancel();

    //登录失败
    public void onFailed(int errorCode,  String errorMsg);
}

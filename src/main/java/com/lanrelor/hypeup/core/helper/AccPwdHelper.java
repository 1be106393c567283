/*
 * Sends account-password requests to the server: binding a Facebook or Google identity to a named
 * account, and changing that account's password. Each method fills a request-specific message,
 * wraps it in a RequestMsg and hands it to LogicHelper.handle. The RequestListener passed along
 * translates the generic onSuccess and onFail into the caller's own listener. On success the
 * response body is ignored, onFinish does nothing, and a null caller listener means the outcome is
 * simply dropped.
 */
package com.lanrelor.hypeup.core.helper;

import com.lanrelor.hypeup.core.constant.AuthType;
import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.core.listener.ReunionAccBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionAccPwdModListener;
import com.lanrelor.hypeup.core.listener.ReunionBindGoogleListener;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.logic.LogicHelper;
import com.lanrelor.hypeup.logic.RequestMsg;
import com.lanrelor.hypeup.logic.func.AccPwdBindThirdUserMsg;
import com.lanrelor.hypeup.logic.func.AccPwdModMsg;
import com.lanrelor.hypeup.util.Md5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AccPwdHelper {

    // 账号密码账号进行绑定
    public static void accPwdBindFaceBook(String userName, String fbAccessToken, String fbUserId, ReunionAccBindFaceBookListener reunionAccBindFaceBookListener) {
        RequestMsg requestMsg = new RequestMsg();
        AccPwdBindThirdUserMsg accPwdBindThirdUserMsg = new AccPwdBindThirdUserMsg();
        accPwdBindThirdUserMsg.setUserName(userName);
        // The bind type tells the server which provider the token belongs to; Facebook also needs
        // its user id, which is sent as JSON in the extend field.
        accPwdBindThirdUserMsg.setBindType(AuthType.FACEBOOK.getAuthType());
        accPwdBindThirdUserMsg.setToken(fbAccessToken);
        JSONObject jsonObject = new JSONObject();
        try {
            // If fbUserId is null, org.json removes the key instead of storing it, and extend goes
            // out as "{}". A JSONException is only printed, which leaves the same empty object.
            jsonObject.put("uid", fbUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        accPwdBindThirdUserMsg.setExtend(jsonObject.toString());
        requestMsg.setFuncMsg(accPwdBindThirdUserMsg);
        LogicHelper.handle(requestMsg, new RequestListener() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(IResponse response) {
                // The response object is not read; only the fact of success is passed on.
                if (reunionAccBindFaceBookListener != null) {
                    reunionAccBindFaceBookListener.onAccBindFaceBookSuccess();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The error code and message from the request layer are forwarded unchanged.
                if (reunionAccBindFaceBookListener != null) {
                    reunionAccBindFaceBookListener.onAccBindFaceBookFailed(errCode, errMsg);
                }
            }
        });
    }

    // 账号密码账号进行绑定
    public static void accPwdBindGoogle(String userName, String googleToken, ReunionBindGoogleListener reunionBindGoogleListener) {
        RequestMsg requestMsg = new RequestMsg();
        AccPwdBindThirdUserMsg accPwdBindThirdUserMsg = new AccPwdBindThirdUserMsg();
        accPwdBindThirdUserMsg.setUserName(userName);
        // Unlike the Facebook bind, only the token is sent here; no extend JSON is built for
        // Google.
        accPwdBindThirdUserMsg.setBindType(AuthType.GOOGLE.getAuthType());
        accPwdBindThirdUserMsg.setToken(googleToken);
        requestMsg.setFuncMsg(accPwdBindThirdUserMsg);
        LogicHelper.handle(requestMsg, new RequestListener() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(IResponse response) {
                if (reunionBindGoogleListener != null) {
                    reunionBindGoogleListener.onBindGoogleSuccess();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (reunionBindGoogleListener != null) {
                    reunionBindGoogleListener.onBindGoogleFailed(errCode, errMsg);
                }
            }
        });
    }

    // 账号密码账号修改密码
    public static void accPwdMod(String userName, String userPassword, String userNewPassword, ReunionAccPwdModListener reunionAccPwdModListener) {
        RequestMsg requestMsg = new RequestMsg();
        AccPwdModMsg accPwdModMsg = new AccPwdModMsg();
        accPwdModMsg.setUserName(userName);
        // Both the current and the new password go through Md5Util.encrypt, so the message carries
        // only its output and not the strings the caller passed.
        accPwdModMsg.setUserPassword(Md5Util.encrypt(userPassword));
        accPwdModMsg.setUserNewPassword(Md5Util.encrypt(userNewPassword));
        requestMsg.setFuncMsg(accPwdModMsg);
        LogicHelper.handle(requestMsg, new RequestListener() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(IResponse response) {
                if (reunionAccPwdModListener != null) {
                    reunionAccPwdModListener.onAccPwdModSuccess();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (reunionAccPwdModListener != null) {
                    reunionAccPwdModListener.onAccPwdModFailed(errCode, errMsg);
                }
            }
        });
    }

}

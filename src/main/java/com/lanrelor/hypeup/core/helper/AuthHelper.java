/*
 * Sends sign-in, registration, guest-account and account-binding requests to the backend, one
 * static method per provider or flow. Each method wraps a func message (AuthMsg, HypeAuthMsg,
 * RandomLoginMsg or RandomBindThirdUserMsg) in a RequestMsg, puts the credentials into its token
 * and extend fields, and passes it to LogicHelper.handle with an anonymous RequestListener. On
 * success, the provider logins and the account login and register store the returned user id in
 * LoginHelper, give the caller a JSON holding authCode, and report the login to ReportHelper. On
 * failure they log, forward ret and msg to the caller, and report the failure. handleRandomLogin
 * also caches the guest account in SPUtil, and the two bind methods only forward the outcome. The
 * state these methods share is LoginHelper's static user id, which the latest successful login
 * overwrites.
 */
package com.lanrelor.hypeup.core.helper;

import com.lanrelor.hypeup.core.constant.AuthType;
import com.lanrelor.hypeup.core.constant.OperateType;
import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.core.listener.ReunionAccPwdRegisterListener;
import com.lanrelor.hypeup.core.listener.ReunionBindGoogleListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionRandomBindFaceBookListener;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.logic.LogicHelper;
import com.lanrelor.hypeup.logic.RequestMsg;
import com.lanrelor.hypeup.logic.func.AuthMsg;
import com.lanrelor.hypeup.logic.func.HypeAuthMsg;
import com.lanrelor.hypeup.logic.func.RandomBindThirdUserMsg;
import com.lanrelor.hypeup.logic.func.RandomLoginMsg;
import com.lanrelor.hypeup.logic.response.AuthResponse;
import com.lanrelor.hypeup.logic.response.RandomAuthResponse;
import com.lanrelor.hypeup.util.Md5Util;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.hypeup.util.SPUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHelper {

    /**
     * Sends the Twitter token as the AuthMsg token and the secret in extend under
     * "accessTokenSecret". The listener may be null; the user id and the reports are still
     * updated.
     */
    public static void twitterAuth(String authToken, String authSecretKey, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        AuthMsg authMsg = new AuthMsg();
        authMsg.setToken(authToken);
        authMsg.setAuthType(AuthType.TWITTER.getAuthType());
        JSONObject extend = new JSONObject();
        // A JSONException here is only printed. The request still goes out with whatever extend
        // holds at that point.
        try {
            extend.put("accessTokenSecret", authSecretKey);
        } catch (JSONException jsonException) {

            jsonException.printStackTrace();
        }
        authMsg.setExtend(extend);
        requestMsg.setFuncMsg(authMsg);

        // The outcome reaches the caller only through these callbacks; the method itself returns
        // nothing.
        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                // The cast assumes LogicHelper answers an AuthMsg with an AuthResponse; any other
                // type would throw ClassCastException.
                AuthResponse authResponse = (AuthResponse) response;

                JSONObject respData = new JSONObject();

                // This runs before the listener, so a listener that reads LoginHelper.getUserId
                // already sees the new id.
                LoginHelper.setUserId(authResponse.getUserId());

                try {
                    respData.put("authCode", authResponse.getAuthCode());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                if (reunionLoginListener != null) {
                    reunionLoginListener.onSuccess(respData);
                }

                // The report is sent after the listener returns, so an exception thrown by the
                // listener would skip it.
                ReportHelper.reportEventLoginSuccess(AuthType.TWITTER.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("twitterAuth fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }

                // The same text as the error log is sent as the failure report, tagged with
                // FAIL_REASON_TYPE_GAIA.
                String log = String.format("twitterAuth fail, ret:%d, errorMsg:%s", ret, msg);
                ReportHelper.reportEventLoginFail(AuthType.TWITTER.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the Facebook token with the provider uid in extend under "uid". On success it also
     * echoes the uid, the expiry and the token back to the caller. expires must be non-null,
     * because onSuccess calls getTime on it.
     */
    public static void facebookAuth(String authToken, String authUid, Date expires, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        AuthMsg authMsg = new AuthMsg();
        authMsg.setToken(authToken);
        authMsg.setAuthType(AuthType.FACEBOOK.getAuthType());

        JSONObject extend = new JSONObject();
        try {
            extend.put("uid", authUid);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        authMsg.setExtend(extend);
        requestMsg.setFuncMsg(authMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AuthResponse authResponse = (AuthResponse) response;
                JSONObject respData = new JSONObject();
                LoginHelper.setUserId(authResponse.getUserId());
                try {
                    respData.put("authCode", authResponse.getAuthCode());
                    // "userId" here is the Facebook uid the caller passed in, not the backend user
                    // id stored in LoginHelper.
                    respData.put("userId", authUid);
                    // The Date object itself is stored; the number of seconds is added separately
                    // as "expiresInt".
                    respData.put("expires", expires);
                    // Milliseconds are divided down to whole seconds, for example getTime() of
                    // 90,500 gives 90.
                    int expiresUnixTime = (int) (expires.getTime() / 1000L);
                    respData.put("expiresInt", expiresUnixTime);
                    respData.put("token", authToken);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                if (reunionLoginListener != null) {
                    reunionLoginListener.onSuccess(respData);
                }

                ReportHelper.reportEventLoginSuccess(AuthType.FACEBOOK.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("facebookAuth fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }
                String log = String.format("facebookAuth fail, ret:%d, errorMsg:%s", ret, msg);
                ReportHelper.reportEventLoginFail(AuthType.FACEBOOK.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The LINE token is sent alone, with no extend object.
     */
    public static void lineAuth(String authToken, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        AuthMsg authMsg = new AuthMsg();
        authMsg.setToken(authToken);
        authMsg.setAuthType(AuthType.LINE.getAuthType());
        requestMsg.setFuncMsg(authMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AuthResponse authResponse = (AuthResponse) response;
                JSONObject respData = new JSONObject();
                LoginHelper.setUserId(authResponse.getUserId());
                try {
                    respData.put("authCode", authResponse.getAuthCode());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                if (reunionLoginListener != null) {
                    reunionLoginListener.onSuccess(respData);
                }

                ReportHelper.reportEventLoginSuccess(AuthType.LINE.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("lineAuth fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }

                String log = String.format("lineAuth fail, ret:%d, errorMsg:%s", ret, msg);
                ReportHelper.reportEventLoginFail(AuthType.LINE.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Like lineAuth, only the Google token is sent, with no extend.
     */
    public static void googleAuth(String authToken, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        AuthMsg authMsg = new AuthMsg();
        authMsg.setToken(authToken);
        authMsg.setAuthType(AuthType.GOOGLE.getAuthType());
        requestMsg.setFuncMsg(authMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AuthResponse authResponse = (AuthResponse) response;

                JSONObject respData = new JSONObject();
                LoginHelper.setUserId(authResponse.getUserId());
                try {
                    respData.put("authCode", authResponse.getAuthCode());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                if (reunionLoginListener != null) {
                    reunionLoginListener.onSuccess(respData);
                }

                ReportHelper.reportEventLoginSuccess(AuthType.GOOGLE.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("googleAuth fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }

                String log = String.format("googleAuth fail, ret:%d, errorMsg:%s", ret, msg);
                ReportHelper.reportEventLoginFail(AuthType.GOOGLE.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * The whole tokenJson is serialized and sent as the token string, so tokenJson must be
     * non-null.
     */
    public static void huaweiAuth(JSONObject tokenJson, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        AuthMsg authMsg = new AuthMsg();
        authMsg.setToken(tokenJson.toString());
        authMsg.setAuthType(AuthType.HUAWEI.getAuthType());
        requestMsg.setFuncMsg(authMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AuthResponse authResponse = (AuthResponse) response;
                JSONObject respData = new JSONObject();
                LoginHelper.setUserId(authResponse.getUserId());
                try {
                    respData.put("authCode", authResponse.getAuthCode());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                if (reunionLoginListener != null) {
                    reunionLoginListener.onSuccess(respData);
                }

                ReportHelper.reportEventLoginSuccess(AuthType.HUAWEI.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("huawei fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }

                String log = String.format("lineAuth fail, ret:%d, errorMsg:%s", ret, msg);
                ReportHelper.reportEventLoginFail(AuthType.HUAWEI.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The VK user id goes into extend under "userId" as a JSON number, because it is a long.
     */
    public static void vkAuth(long authUid, String accessToken, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        AuthMsg authMsg = new AuthMsg();
        authMsg.setToken(accessToken);
        authMsg.setAuthType(AuthType.VK.getAuthType());

        JSONObject extend = new JSONObject();
        try {
            extend.put("userId", authUid);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        authMsg.setExtend(extend);

        requestMsg.setFuncMsg(authMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AuthResponse authResponse = (AuthResponse) response;
                JSONObject respData = new JSONObject();

                LoginHelper.setUserId(authResponse.getUserId());

                try {
                    respData.put("authCode", authResponse.getAuthCode());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                if (reunionLoginListener != null) {
                    reunionLoginListener.onSuccess(respData);
                }

                ReportHelper.reportEventLoginSuccess(AuthType.VK.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("vkAuth fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }

                String log = String.format("vkAuth fail, ret:%d, errorMsg:%s", ret, msg);
                ReportHelper.reportEventLoginFail(AuthType.VK.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Signs in a guest account, using a previous user id and token if the caller has them. Unlike
     * the provider logins, it makes no ReportHelper calls, and on failure it neither logs nor
     * reports. It only forwards ret and msg.
     */
    public static void handleRandomLogin(long oldUserId, String oldUserToken, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        RandomLoginMsg randomLoginMsg = new RandomLoginMsg();
        randomLoginMsg.setUserId(oldUserId);
        randomLoginMsg.setUserToken(oldUserToken);
        requestMsg.setFuncMsg(randomLoginMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                // The cast assumes the response to a RandomLoginMsg is a RandomAuthResponse.
                RandomAuthResponse randomAuth = (RandomAuthResponse) response;
                // Resets the CP user id to "-200" together with the new user id, so a CP id from
                // an earlier session does not carry over.
                LoginHelper.setCpUserId(LoginHelper.DEFAULT_CP_USER_ID);
                LoginHelper.setUserId(randomAuth.getUserId());
                JSONObject respData = new JSONObject();
                // A JSONException from any put skips the rest of this block, including both the
                // listener call and the cache write.
                try {
                    respData.put("authCode", randomAuth.getAuthCode());
                    respData.put("userName", randomAuth.getUserName());
                    respData.put("password", randomAuth.getPassword());
                    // The cache write sits inside this null check, so with a null listener nothing
                    // is saved under "randomLoginKey".
                    if (reunionLoginListener != null) {
                        // The listener keeps its own copy; the cached account below drops the
                        // password and authCode.
                        reunionLoginListener.onSuccess(new JSONObject(respData.toString()));
                        respData.remove("password");
                        respData.remove("authCode");
                        // The cached object ends up with userName, userId and userToken, which are
                        // the values a later handleRandomLogin call takes as oldUserId and
                        // oldUserToken.
                        respData.put("userId", randomAuth.getUserId());
                        respData.put("userToken", randomAuth.getUserToken());
                        SPUtil.put("randomLoginKey", respData);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Signs in with a user name and password. The token is a JSON string with userName, the
     * password after Md5Util.encrypt, and operateType LOGIN, sent as a HypeAuthMsg of type
     * ACCOUNT.
     */
    public static void accPwdLoginAuth(String userName, String userPwd, final ReunionLoginListener reunionLoginListener) {
        RequestMsg requestMsg = new RequestMsg();
        HypeAuthMsg authMsg = new HypeAuthMsg();
        JSONObject tokenJson = new JSONObject();
        try {
            tokenJson.put("userName", userName);
            tokenJson.put("password", Md5Util.encrypt(userPwd));
            tokenJson.put("operateType", OperateType.LOGIN.getCode());
        } catch (JSONException jsonException) {
            // If the token cannot be built, the method fails at once with JSON_TRANS_ERROR's code
            // and message and sends no request. This call has no null check, so the listener must
            // be non-null on this path.
            ResultCode resultCode = ResultCode.JSON_TRANS_ERROR;
            reunionLoginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // The backend receives the token as one string, not as a nested JSON object.
        authMsg.setToken(tokenJson.toString());
        authMsg.setAuthType(AuthType.ACCOUNT.getAuthType());
        requestMsg.setFuncMsg(authMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AuthResponse authResponse = (AuthResponse) response;
                JSONObject respData = new JSONObject();
                LoginHelper.setUserId(authResponse.getUserId());
                try {
                    respData.put("authCode", authResponse.getAuthCode());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                if (reunionLoginListener != null) {
                    reunionLoginListener.onSuccess(respData);
                }

                ReportHelper.reportEventLoginSuccess(AuthType.ACCOUNT.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("accPwdLoginAuth fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionLoginListener != null) {
                    reunionLoginListener.onFailed(ret, msg);
                }

                String log = String.format("acc login fail, ret:%d, errorMsg:%s", ret, msg);

                ReportHelper.reportEventLoginFail(AuthType.ACCOUNT.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Builds the same token as accPwdLoginAuth but with operateType REGISTER. A successful
     * registration updates LoginHelper's user id and is reported as an ACCOUNT login success, just
     * as a login is.
     */
    public static void accPwdRegisterAuth(String userName, String userPwd, final ReunionAccPwdRegisterListener reunionAccPwdRegisterListener) {
        RequestMsg requestMsg = new RequestMsg();
        HypeAuthMsg authMsg = new HypeAuthMsg();
        JSONObject tokenJson = new JSONObject();
        try {
            tokenJson.put("userName", userName);
            tokenJson.put("password", Md5Util.encrypt(userPwd));
            tokenJson.put("operateType", OperateType.REGISTER.getCode());
        } catch (JSONException jsonException) {
            // Fails at once with JSON_TRANS_ERROR's code and a fixed message, without sending a
            // request. The listener must be non-null on this path.
            reunionAccPwdRegisterListener.onAccPwdRegisterFailed(ResultCode.JSON_TRANS_ERROR.getCode(), "create tokenJson fail");
            return;
        }

        authMsg.setToken(tokenJson.toString());
        authMsg.setAuthType(AuthType.ACCOUNT.getAuthType());
        requestMsg.setFuncMsg(authMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AuthResponse authResponse = (AuthResponse) response;
                JSONObject respData = new JSONObject();
                LoginHelper.setUserId(authResponse.getUserId());
                try {
                    respData.put("authCode", authResponse.getAuthCode());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // Only authCode is returned on success; the user name is not echoed back.
                if (reunionAccPwdRegisterListener != null) {
                    reunionAccPwdRegisterListener.onAccPwdRegisterSuccess(respData);
                }
                ReportHelper.reportEventLoginSuccess(AuthType.ACCOUNT.getAuthType(), authResponse.getUserId());
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("accPwdRegisterAuth fail, ret:%d, errorMsg:%s", ret, msg));

                if (reunionAccPwdRegisterListener != null) {
                    reunionAccPwdRegisterListener.onAccPwdRegisterFailed(ret, msg);
                }
                // The registration failure is reported through the same login-failure event as the
                // account login.
                String log = String.format("acc register fail, ret:%d, errorMsg:%s", ret, msg);
                ReportHelper.reportEventLoginFail(AuthType.ACCOUNT.getAuthType(), ReportHelper.FAIL_REASON_TYPE_GAIA, log);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Links a Google token to an existing user id. It does not change LoginHelper or call
     * ReportHelper. Success carries no data, and failure is logged and forwarded.
     */
    public static void randomBindGoogle(long userId, String authToken, final ReunionBindGoogleListener reunionRandomBindGoogleListener) {
        RequestMsg requestMsg = new RequestMsg();
        RandomBindThirdUserMsg googleRandomBindMsg = new RandomBindThirdUserMsg();
        googleRandomBindMsg.setUserId(userId);
        googleRandomBindMsg.setBindType(AuthType.GOOGLE.getAuthType());
        googleRandomBindMsg.setToken(authToken);
        requestMsg.setFuncMsg(googleRandomBindMsg);
        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                if (reunionRandomBindGoogleListener != null) {
                    reunionRandomBindGoogleListener.onBindGoogleSuccess();
                }
            }

            @Override
            public void onFail(int reunionErrorCode, String msg) {
                ReunionLog.error(String.format("random user bind google fail, ret:%d, errorMsg:%s", reunionErrorCode, msg));
                if (reunionRandomBindGoogleListener != null) {
                    reunionRandomBindGoogleListener.onBindGoogleFailed(reunionErrorCode, msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Links a Facebook token and uid to an existing user id. Here extend is passed as a serialized
     * string, whereas AuthMsg takes the JSONObject itself.
     */
    public static void randomBindFaceBook(long userId, String authToken, String authUid, final ReunionRandomBindFaceBookListener reunionRandomBindFaceBookListener) {
        RequestMsg requestMsg = new RequestMsg();
        RandomBindThirdUserMsg faceBookRandomBindMsg = new RandomBindThirdUserMsg();
        faceBookRandomBindMsg.setUserId(userId);
        faceBookRandomBindMsg.setBindType(AuthType.FACEBOOK.getAuthType());
        faceBookRandomBindMsg.setToken(authToken);

        JSONObject extend = new JSONObject();
        // If this put fails, the exception is printed and an empty "{}" extend is sent.
        try {
            extend.put("uid", authUid);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        faceBookRandomBindMsg.setExtend(extend.toString());

        requestMsg.setFuncMsg(faceBookRandomBindMsg);
        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                if (reunionRandomBindFaceBookListener != null) {
                    reunionRandomBindFaceBookListener.onRandomBindFaceBookSuccess();
                }
            }

            // Unlike the Google bind, a failure here is forwarded without being logged.
            @Override
            public void onFail(int reunionErrorCode, String msg) {
                if (reunionRandomBindFaceBookListener != null) {
                    reunionRandomBindFaceBookListener.onRandomBindFaceBookFailed(reunionErrorCode, msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

/*
 * Holds the session's identifiers in static fields: the backend user id, the CP user id, the
 * Firebase token and afId. The auth and setup code writes them and other code reads them. The ids
 * start at the sentinels -400 and "-200" until a login sets them. reportHyLogin sends a CP user
 * id, together with the stored Firebase token, to the backend.
 */
package com.lanrelor.hypeup.core.helper;

import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.logic.LogicHelper;
import com.lanrelor.hypeup.logic.RequestMsg;
import com.lanrelor.hypeup.logic.func.LoginMsg;
import com.lanrelor.hypeup.util.ReunionLog;

public class LoginHelper {
    /**
     * -400 means no login or registration has succeeded yet; AuthHelper overwrites it with the
     * backend user id.
     */
    public static final long DEFAULT_USER_ID = -400;
    /**
     * Serves as cpUserId's starting value and is what handleRandomLogin resets cpUserId to.
     */
    public static String DEFAULT_CP_USER_ID = "-200";
    private static long userId = DEFAULT_USER_ID;
    private static String cpUserId = DEFAULT_CP_USER_ID;
    private static String firebaseToken;
    private static String afId;

    public static void setFirebaseToken(String firebaseToken) {
        LoginHelper.firebaseToken = firebaseToken;
    }

    public static String getFirebaseToken() {
        return firebaseToken;
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long userId) {
        LoginHelper.userId = userId;
    }

    public static void setCpUserId(String cpUserId) {
        LoginHelper.cpUserId = cpUserId;
    }

    public static void setAfId(String afId) {
        LoginHelper.afId = afId;
    }

    public static String getCpUserId() {
        return cpUserId;
    }


    public static String getAfId() {
        return afId;
    }

    /**
     * Fire-and-forget: success is ignored and failure is only logged. setFirebaseToken must be
     * called first, or the registration token is sent as null.
     */
    public static void reportHyLogin(String cpUserId) {
        RequestMsg requestMsg = new RequestMsg();
        LoginMsg loginMsg = new LoginMsg();
        loginMsg.setCpUserId(cpUserId);
        loginMsg.setRegistrationToken(LoginHelper.getFirebaseToken());
        requestMsg.setFuncMsg(loginMsg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("reportHyLogin fail, fail ret:%d , msg:%s", ret, msg));
            }

            @Override
            public void onFinish() {

            }
        });

    }

}

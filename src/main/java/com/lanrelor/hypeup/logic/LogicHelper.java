/*
 * Sends one signed request to the SDK server and turns the reply into a typed response. handle
 * fills a RequestMsg with the user ID, app info, base info, AF ID, client ID, timestamp and
 * signature, and postRequest sends it as a JSON POST to SDKConfig's request URL. The reply goes
 * through getResponse, which maps the msgType to a response class through MsgType, and then
 * handleRequestResult routes it to the RequestListener. Every path that reaches the network calls
 * onFinish first, then onSuccess or onFail.
 */
package com.lanrelor.hypeup.logic;

import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.core.constant.MsgType;
import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.helper.BaseInfoHelper;
import com.lanrelor.hypeup.core.helper.LoginHelper;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.helper.http.HttpCallback;
import com.lanrelor.hypeup.core.helper.http.HttpMethod;
import com.lanrelor.hypeup.core.helper.http.RequestHelper;
import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Stateless: every member is static, and each request carries its own data through closures.
 */
public class LogicHelper {
    /**
     * Parses the body, looks up the response class for the msgType, instantiates it with the
     * no-arg constructor and fills it with jsonToObject. An unknown msgType, a malformed body or
     * any reflection error gives null, which handleRequestResult turns into HTTP_REQUEST_ERROR.
     */
    private static IResponse getResponse(int responseMsgType, String responseMsg){
        try{
            JSONObject jsonObject = new JSONObject(responseMsg);
            Class<?> responseClass = MsgType.getResponseType(responseMsgType);
            if(responseClass == null){
                return null;
            }
            IResponse response = (IResponse)responseClass.newInstance();
            response.jsonToObject(jsonObject);
            return response;
        } catch (Exception e){
            ReunionLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * Silently returns without calling the listener when requestMsg, its funcMsg or the app info
     * is missing, so a caller waiting on onFinish gets no callback in those cases.
     */
    public static void handle(RequestMsg requestMsg, final RequestListener listener){
        if(requestMsg == null || requestMsg.getFuncMsg() == null) {
            return;
        }
        requestMsg.setUserId(LoginHelper.getUserId());
        // The message type comes from the function message. postRequest reads it later, both to
        // choose the response class and to report errors.
        requestMsg.setMsgType(requestMsg.getFuncMsg().getMsgType());
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        if(appInfo == null){
            ReunionLog.error("logicHelper handle fail, appInfo is null");
            return;
        }
        requestMsg.setBaseMsg(BaseInfoHelper.getBaseMsg());
        requestMsg.setAfId(LoginHelper.getAfId());
        requestMsg.setAppId(appInfo.getAppId());
        requestMsg.setAppVersion(appInfo.getAppVersion());
        requestMsg.setSdkVersion(appInfo.getSdkVersion());
        requestMsg.setPackageName(appInfo.getPackageName());
        // The platform is fixed at 1 for every request sent from here.
        requestMsg.setPlatform(1);
        requestMsg.setClientId(OrionOversea.getClientId());
        // All signed fields, including this timestamp, must be set before generateSign, because
        // the signature is computed over their current values. A field changed afterwards would no
        // longer match the sign. baseMsg is sent but not signed.
        requestMsg.generateTimestamp();
        requestMsg.generateSign();
        postRequest(SDKConfig.getRequestUrl(), requestMsg, new RequestCallback() {
            @Override
            public void onSuccess(IResponse response) {
                // onFinish runs before the result is routed, so listeners can tear down progress
                // UI before handling success or failure.
                if(listener != null){
                    listener.onFinish();
                }
                handleRequestResult(response, listener);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if(listener != null){
                    listener.onFinish();
                    listener.onFail(code, errorMsg);
                }
            }
        });
    }

    /**
     * Checks in order: a null listener means nothing to do, and a null response (from a parse or
     * lookup failure) becomes HTTP_REQUEST_ERROR. A ret other than the SUCCESS code is passed on
     * with the server's own ret and msg. Only a response whose ret equals SUCCESS reaches
     * onSuccess.
     */
    private static void handleRequestResult(IResponse response, RequestListener listener){
        if(listener == null){
           return;
        }
        if(response == null){
            ReunionLog.error("handleRequestResult fail, response is null!");
            ResultCode resultCode = ResultCode.HTTP_REQUEST_ERROR;
            listener.onFail(resultCode.getCode(), resultCode.getMsg());
            return;
        }
        if(response.getRet() != ResultCode.SUCCESS.getCode()){
            listener.onFail(response.getRet(), response.getMsg());
            return;
        }
        listener.onSuccess(response);
    }

    private static void postRequest(String requestUrl, RequestMsg requestMsg, final RequestCallback callback){
        // Copied into a final local so the anonymous callback can use it after the request is
        // sent.
        final int msgType = requestMsg.getMsgType();
        new RequestHelper
                .Builder(HttpMethod.POST, requestUrl)
                .jsonData(requestMsg.toJsonString())
                .callback(new HttpCallback.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A non-null JSON body is treated as transport success even if getResponse
                        // later yields null; handleRequestResult catches that case.
                        if(response != null){
                            IResponse iresponse = getResponse(msgType, response.toString());
                            callback.onSuccess(iresponse);
                        } else {
                            // A null body is reported as an HTTP error with status 200, since the
                            // transport itself succeeded.
                            ReportHelper.reportEventHttpError(msgType, HttpURLConnection.HTTP_OK, "response is nil");
                            callback.onFail(ResultCode.HTTP_REQUEST_ERROR.getCode(), ResultCode.HTTP_REQUEST_ERROR.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ReunionLog.error(String.format("ret : %d, errorMessage : %s", errorCode, errorMessage));
                        //需要重新登录
                        if(errorCode == ResultCode.ACCOUNT_NEED_LOGIN.getCode()){
                            callback.onFail(ResultCode.ACCOUNT_NEED_LOGIN.getCode(), ResultCode.ACCOUNT_NEED_LOGIN.getMsg());
                            //上报错误事件
                            ReportHelper.reportEventHttpError(msgType, ResultCode.ACCOUNT_NEED_LOGIN.getCode(), ResultCode.ACCOUNT_NEED_LOGIN.getMsg());
                        } else {

                            //上报错误事件
                            ReportHelper.reportEventHttpError(msgType, errorCode, errorMessage);
                            // Every other transport failure reaches the caller as the generic
                            // HTTP_REQUEST_ERROR; the real code and message survive only in the
                            // log and the error report sent just above.
                            callback.onFail(ResultCode.HTTP_REQUEST_ERROR.getCode(), ResultCode.HTTP_REQUEST_ERROR.getMsg());
                        }
                    }
                })
                .execute();
    }

    /**
     * Internal bridge between postRequest and handle: it gets the parsed response, or a code and
     * message that have already been mapped to ResultCode values.
     */
    public interface RequestCallback{
        void onSuccess(IResponse response);

        void onFail(int code, String errorMsg);
    }
}

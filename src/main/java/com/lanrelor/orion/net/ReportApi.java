package com.lanrelor.orion.net;

import org.json.JSONObject;

/**
 * 事件上报接口
 */
public class ReportApi {

    /**
     * Answers one report: onSuccess with the server's reply when it carries ret 1000, otherwise
     * onFailure with the server's ret (or the HTTP code, or -500 for an exception) and message.
     */
    public interface ReportCallback {
        void onSuccess(JSONObject jsonObject);

        void onFailure(int errorCode, String errorMessage);
    }
}

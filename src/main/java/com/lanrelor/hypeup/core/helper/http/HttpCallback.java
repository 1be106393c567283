package com.lanrelor.hypeup.core.helper.http;

import org.json.JSONObject;

/**
 * Result of a RequestHelper request. Every callback runs on the main thread.
 */
public interface HttpCallback {

    /**
     * HTTP status other than 200 (code is that status), or -1 when the request failed before a
     * status arrived or the reply was not JSON.
     */
    public void onFailure(int errorCode, String errorMessage);

    /**
     * Callback for a JSON reply. onResponse gets null when a 200 reply has an empty body.
     */
    public interface JsonCallback extends HttpCallback {
        public void onResponse(JSONObject response);
    }
}

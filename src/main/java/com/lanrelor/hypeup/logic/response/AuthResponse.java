/*
 * Parses an authorization reply into an auth code and a user id taken from the nested data object,
 * and writes both back through toJsonObject.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResponse extends IResponse {
    private String authCode;
    private long userId;

    public String getAuthCode() {
        return this.authCode;
    }

    public long getUserId() {
        return this.userId;
    }

    @Override
    public void jsonToObject(JSONObject object) {
        if (object == null) {
            return;
        }
        super.jsonToObject(object);
        try {
            // A missing data object throws here, so authCode and userId stay as they were while
            // the base fields are already set.
            JSONObject data = object.getJSONObject("data");
            this.authCode = data.optString("authCode");
            // userId is read as a long; a missing or non-numeric entry gives 0.
            this.userId = data.optLong("userId");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("authCode", this.authCode);
            jsonObject.put("userId", this.userId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

/*
 * Parses the reply that issues a random account: auth code, user id, user token, password and user
 * name, all taken from the nested data object once the base class has read the common part.
 * toJsonObject puts the same five fields, password included, flat into the base JSON.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RandomAuthResponse extends IResponse {
    private String authCode;
    private String password;
    private long userId;
    private String userName;
    private String userToken;

    public String getAuthCode() {
        return this.authCode;
    }

    public String getPassword() {
        return this.password;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserToken() {
        return this.userToken;
    }

    @Override
    public void jsonToObject(JSONObject object) {
        if (object == null) {
            return;
        }
        super.jsonToObject(object);
        try {
            // Without a data object this throws, the catch logs, and all five fields keep their
            // prior values.
            JSONObject data = object.getJSONObject("data");
            this.authCode = data.optString("authCode");
            // A missing or non-numeric userId becomes 0; the string fields become empty strings
            // when absent.
            this.userId = data.optLong("userId");
            this.userToken = data.optString("userToken");
            this.password = data.optString("password");
            this.userName = data.optString("userName");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("authCode", this.authCode);
            jsonObject.put("userId", this.userId);
            jsonObject.put("userToken", this.userToken);
            // The password goes into the output alongside the other fields.
            jsonObject.put("password", this.password);
            jsonObject.put("userName", this.userName);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

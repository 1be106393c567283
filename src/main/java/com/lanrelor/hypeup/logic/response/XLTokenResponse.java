/*
 * Parses a token reply into a token string and an exp number from the nested data object, and
 * writes both back in toJsonObject.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class XLTokenResponse extends IResponse {
    private long exp;
    private String token;

    public String getToken() {
        return this.token;
    }

    @Override
    public void jsonToObject(JSONObject object) {
        if (object == null) {
            return;
        }
        super.jsonToObject(object);
        try {
            // A missing data object throws, so token and exp keep their earlier values.
            JSONObject data = object.getJSONObject("data");
            this.token = data.optString("token");
            // Read with optLong, so a missing or non-numeric exp gives 0.
            this.exp = data.optLong("exp");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("token", this.token);
            jsonObject.put("exp", this.exp);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

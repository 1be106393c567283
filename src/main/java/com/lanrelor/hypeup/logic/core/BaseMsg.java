/*
 * Holds three device-identifying strings and renders them as one flat JSON object with the keys
 * gaid, androidId and ua, and toJSONString is simply the text form of that object.
 */
package com.lanrelor.hypeup.logic.core;

import com.lanrelor.hypeup.util.ReunionLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMsg implements Serializable {

    private String androidId;
    private String gaid;
    private String ua;

    public String getAndroidId() {
        return androidId;
    }

    public String getGaid() {
        return gaid;
    }

    public String getUa() {
        return ua;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String toJSONString() {
        return toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so any identifier left unset is
            // absent from the output rather than written as null.
            jsonObject
                    .put("gaid", this.gaid)
                    .put("androidId", this.androidId)
                    .put("ua", this.ua);
        } catch (JSONException e) {
            // The exception is only logged, and the object filled so far is still returned, so
            // callers never see a failure.
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

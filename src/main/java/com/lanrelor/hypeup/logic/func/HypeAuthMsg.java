/*
 * Type 8 authentication message with a token, an int authType and an extend JSON object. Apart
 * from the type number, it matches AuthMsg in fields, signing map and body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 8)
public class HypeAuthMsg extends FuncMsg {

    private int authType;
    /**
     * The setter stores the given object by reference, not as a copy.
     */
    private JSONObject extend;
    private String token;

    public int getAuthType() {
        return authType;
    }

    public JSONObject getExtend() {
        return extend;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // The map iterates as authType, extend, token. The extend entry is the JSONObject itself,
        // and it stays in the map even when null.
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("token", this.token);
        treeMap.put("extend", this.extend);
        treeMap.put("authType", this.authType);
        return treeMap;
    }

    public String getToken() {
        return token;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setExtend(JSONObject jsonObject) {
        this.extend = jsonObject;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject toJsonObject() {
        // extend is nested as an object in the body. A null token or extend drops its key, while
        // authType is always written, as 0 if unset.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("token", this.token);
            jsonObject.put("extend", this.extend);
            jsonObject.put("authType", this.authType);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

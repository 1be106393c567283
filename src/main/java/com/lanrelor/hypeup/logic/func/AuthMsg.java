/*
 * Type 9 authentication message with a token, an int authType and an extend JSON object. It has
 * the same fields and output as HypeAuthMsg, which differs only in using type 8.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 9)
public class AuthMsg extends FuncMsg {

    private int authType;
    /**
     * setExtend stores the caller's object itself, so changes the caller makes to it afterwards
     * show up in both outputs.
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
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("token", this.token);
        // The map value is the JSONObject instance, not its text form.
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
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("token", this.token);
            // Here extend is nested as a JSON object, whereas MakeOrderMsg embeds its packageData
            // as a string.
            jsonObject.put("extend", this.extend);
            jsonObject.put("authType", this.authType);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

/*
 * Type 10 login message carrying cpUserId and registrationToken, as both a key-sorted signing map
 * and a JSON body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 10)
public class LoginMsg extends FuncMsg {

    private String cpUserId;
    private String registrationToken;

    public String getCpUserId() {
        return cpUserId;
    }

    public String getRegistrationToken() {
        return registrationToken;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Key order is cpUserId, then registrationToken. Null values remain in the map.
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("cpUserId", this.cpUserId);
        treeMap.put("registrationToken", this.registrationToken);
        return treeMap;
    }

    public void setCpUserId(String cpUserId) {
        this.cpUserId = cpUserId;
    }

    public void setRegistrationToken(String registrationToken) {
        this.registrationToken = registrationToken;
    }

    public JSONObject toJsonObject() {
        // Null values are omitted from the body. A JSONException is only logged, and the object is
        // returned anyway.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("registrationToken", this.registrationToken);
            jsonObject.put("cpUserId", this.cpUserId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

/*
 * Type 22 message that binds a third-party login to an account named by user name, carrying a
 * token, an extend string and an int bind type. getSignParams exposes the four values as a
 * key-sorted map, and toJsonObject exposes them as the JSON body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 22)
public class AccPwdBindThirdUserMsg extends FuncMsg {

    private int bindType;
    private String extend;
    private String token;
    private String userName;

    public int getBindType() {
        return bindType;
    }

    public String getExtend() {
        return extend;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // TreeMap orders its keys, so the map iterates as bindType, extend, token, userName
        // whatever the insertion order. Unlike in the JSON body, keys whose value is null stay in
        // this map.
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("token", this.token);
        treeMap.put("userName", this.userName);
        treeMap.put("extend", this.extend);
        // bindType is boxed to Integer and is 0 if setBindType was never called.
        treeMap.put("bindType", this.bindType);
        return treeMap;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public JSONObject toJsonObject() {
        // Starts from the empty object FuncMsg supplies. A null token, extend or userName is left
        // out of the body, because put removes the key for a null value.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("token", this.token);
            jsonObject.put("extend", this.extend);
            jsonObject.put("bindType", this.bindType);
            jsonObject.put("userName", this.userName);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

/*
 * Type 25 bind message, like AccPwdBindThirdUserMsg but naming the user by a numeric userId
 * instead of a user name. Its four values feed both the signing map and the JSON body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 25)
public class RandomBindThirdUserMsg extends FuncMsg {

    private int bindType;
    private String extend;
    private String token;
    private long userId;

    public int getBindType() {
        return bindType;
    }

    public String getExtend() {
        return extend;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Sorted key order is bindType, extend, token, userId. The primitives are boxed and
        // default to 0, while null strings stay in the map.
        TreeMap treeMap = new TreeMap();
        treeMap.put("token", this.token);
        treeMap.put("userId", this.userId);
        treeMap.put("extend", this.extend);
        treeMap.put("bindType", this.bindType);
        return treeMap;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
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

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public JSONObject toJsonObject() {
        // bindType and userId are always written. A null token or extend drops its key, and a
        // JSONException is only logged.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("token", this.token);
            jsonObject.put("extend", this.extend);
            jsonObject.put("bindType", this.bindType);
            jsonObject.put("userId", this.userId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

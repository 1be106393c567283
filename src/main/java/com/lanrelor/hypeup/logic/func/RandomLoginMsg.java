/*
 * Type 24 login message carrying a numeric userId and a userToken, which appear both in the
 * signing map and in the JSON body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 24)
public class RandomLoginMsg extends FuncMsg {

    private long userId;
    private String userToken;

    @Override
    public Map<String, Object> getSignParams() {
        // The map iterates as userId, userToken. userId is boxed to Long and is 0 if never set.
        TreeMap treeMap = new TreeMap();
        treeMap.put("userId", this.userId);
        treeMap.put("userToken", this.userToken);
        return treeMap;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public JSONObject toJsonObject() {
        // userId is always present in the body, while a null userToken is left out. Errors are
        // logged and the object is returned anyway.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("userId", this.userId);
            jsonObject.put("userToken", this.userToken);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

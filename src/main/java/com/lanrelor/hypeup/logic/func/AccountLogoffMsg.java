/*
 * Type 23 message that carries only a user id, fixed by the constructor because there is no
 * setter. That id is both the single signing entry and the single JSON field.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 23)
public class AccountLogoffMsg extends FuncMsg {
    private long userId;

    public AccountLogoffMsg(long userId) {
        this.userId = userId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        TreeMap treeMap = new TreeMap();
        // The long is boxed to Long, so a signer reading the map sees a Long value.
        treeMap.put("userId", userId);
        return treeMap;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

/*
 * Type 1 message carrying one free-form deviceExtraInfo string. It is exposed as a one-entry
 * signing map and as the JSON body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 1)
public class ActiveDeviceMsg extends FuncMsg {

    private String deviceExtraInfo;

    public String getDeviceExtraInfo() {
        return deviceExtraInfo;
    }

    @Override
    public Map<String, Object> getSignParams() {
        TreeMap<String, Object> treeMap = new TreeMap();
        // The map keeps this key even when the value is null, while the JSON body drops it.
        treeMap.put("deviceExtraInfo", this.deviceExtraInfo);
        return treeMap;
    }

    public void setDeviceExtraInfo(String deviceExtraInfo) {
        this.deviceExtraInfo = deviceExtraInfo;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            // If deviceExtraInfo is null, put removes the key and the body stays as the empty
            // object {}.
            jsonObject.put("deviceExtraInfo", this.deviceExtraInfo);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

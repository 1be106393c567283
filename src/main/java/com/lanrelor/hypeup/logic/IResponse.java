package com.lanrelor.hypeup.logic;

import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every server reply: the envelope's ret and msg. Subclasses call super first and then
 * read their own fields from "data". LogicHelper creates replies by reflection, so every subclass
 * needs a public no-arg constructor.
 */
public class IResponse {
    private int ret;
    private String msg;

    public IResponse() {
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A missing ret reads as 0, which is not SUCCESS, and a missing msg as an empty string.
     */
    public void jsonToObject(JSONObject object) {
        if (object == null) {
            return;
        }
        this.ret = object.optInt("ret");
        this.msg = object.optString("msg");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ret", this.ret);
            jsonObject.put("msg", this.msg);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}

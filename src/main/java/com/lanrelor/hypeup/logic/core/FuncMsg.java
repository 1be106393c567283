/*
 * Base for the request messages: each subclass lists its values for signing and adds them to the
 * empty JSON object built here, and takes its numeric type from a FuncMsgType annotation.
 */
package com.lanrelor.hypeup.logic.core;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;

import java.util.Map;

import org.json.JSONObject;

public abstract class FuncMsg {
    public int getMsgType() {
        // The annotation is read from the runtime subclass, so a subclass without it reports type
        // 0.
        FuncMsgType funcMsgType = this.getClass().getAnnotation(FuncMsgType.class);
        if (funcMsgType != null) {
            return funcMsgType.msgType();
        } else {
            return 0;
        }
    }

    public abstract Map<String, Object> getSignParams();

    public String toJSONString() {
        return this.toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        return new JSONObject();
    }
}

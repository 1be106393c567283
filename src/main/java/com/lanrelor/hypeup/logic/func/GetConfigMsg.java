/*
 * Type 2 message with no payload: it signs an empty map and, because it inherits toJsonObject,
 * serializes as {}.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;

import java.util.Map;
import java.util.TreeMap;

@FuncMsgType(msgType = 2)
public class GetConfigMsg extends FuncMsg {
    @Override
    public Map<String, Object> getSignParams() {
        return new TreeMap();
    }
}

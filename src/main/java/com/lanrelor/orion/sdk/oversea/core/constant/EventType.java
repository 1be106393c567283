/*
 * Lists the preset analytics events, each with a bare name. getEventName returns the name with a
 * "#" prefix, and isPresetEvent checks a string against the bare names.
 */
package com.lanrelor.orion.sdk.oversea.core.constant;

import android.text.TextUtils;

import com.lanrelor.orion.log.Logger;

public enum EventType {
    APP_START("appStart"),
    REGISTER("register"),
    LOGIN("login"),
    LOGOUT("logout"),
    INFULL_REQUEST("infullReq"),
    INFULL_SUCCESS("infullSuccess"),
    INFULL_CANCEL("infullCancel"),
    APP_EXIT("exit"),
    BIND_PHONE("bindPhone"),
    USER_SET("userSet"),
    SWITCH_IN("switchIn"),
    SWITCH_OUT("switchOut"),
    CREATE_ROLE("createRole"),
    ROLE_LOGIN("roleLogin"),
    ROLE_LOGOUT("roleLogout"),
    ROLE_SET("roleSet");

    String eventName;

    public String getEventName() {
        return "#" + eventName;
    }

    /**
     * Null or empty input returns false. Matching uses the bare name, so "login" returns true,
     * while "#login" (the form getEventName gives) returns false.
     */
    public static boolean isPresetEvent(String name) {
        if (TextUtils.isEmpty(name)) return false;
        try {
            for (EventType item : EventType.values()) {
                if (item.eventName.equals(name)) return true;
            }

        } catch (Exception ex) {
            Logger.logException(ex);
        }

        return false;
    }

    EventType(String name) {
        eventName = name;
    }
}

/*
 * Maps each login method to an integer code from 100 to 106; no constant uses 103.
 */
package com.lanrelor.orion.sdk.oversea.core.constant;

public enum LoginType {

    GUEST(100),
    EMAIL(101),
    GOOGLE_PLAY(102),
    FACEBOOK(104),
    LINE(105),
    OTHER(106),;

    public int getType() {
        return type;
    }

    private int type;

    LoginType(int i) {
        type = i;
    }

}

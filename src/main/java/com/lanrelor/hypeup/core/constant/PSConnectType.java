/*
 * Enumerates two connection modes, each exposing a fixed integer code, 1 or 2.
 */
package com.lanrelor.hypeup.core.constant;

public enum PSConnectType {
    DIR_CON(1),
    CONSOLE_TYPE(2);

    private int connectType;

    PSConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getConnectType() {
        return connectType;
    }
}

/*
 * Two server modes, each paired with an integer code: PROD is 0 and TEST is 1.
 */
package com.lanrelor.hypeup.core.config;

public enum ServerMode {
    PROD(0), TEST(1);
    private int serverMode;

    ServerMode(int serverMode) {
        this.serverMode = serverMode;
    }

    public int getServerMode() {
        return serverMode;
    }
}

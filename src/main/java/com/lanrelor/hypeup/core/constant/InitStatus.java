package com.lanrelor.hypeup.core.constant;

/**
 * @description: 初始化状态
 */
public enum InitStatus {
    /**
     * HypeUpSDK keeps these codes in plain int fields (mInited, mServerInited) and compares them
     * by value, so each code must stay unique.
     */
    INIT_NO(0), INIT_ING(1), INIT_YES(2);

    private int code;

    InitStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

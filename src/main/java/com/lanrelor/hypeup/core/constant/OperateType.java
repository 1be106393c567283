package com.lanrelor.hypeup.core.constant;

/**
 * @description: 账号密码授权的操作类型
 */
public enum OperateType {
    /**
     * Sent as "operateType" inside the account/password auth token, so the server tells a login
     * from a register by this code.
     */
    LOGIN(1), REGISTER(2);

    private int code;

    OperateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

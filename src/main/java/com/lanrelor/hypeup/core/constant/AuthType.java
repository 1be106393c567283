/*
 * Login authorization types, each with a fixed integer code. The codes run 1 to 7 and then jump to
 * 9, so no constant has code 8.
 */
package com.lanrelor.hypeup.core.constant;

/**
 * @description: 授权类型
 */
public enum AuthType {
    GOOGLE(1), IOS(2), TWITTER(3), LINE(4), FACEBOOK(5), VK(6), ACCOUNT(7), HUAWEI(9);

    private int authType;

    AuthType(int authType) {
        this.authType = authType;
    }

    public int getAuthType() {
        return authType;
    }
}

package com.lanrelor.hypeup.core.constant;

/**
 * @description: startActivityForResult 的请求码
 */
public enum RequestCode {
    /**
     * HypeUpSDK.onActivityResult routes a result to its adapter by these codes, so each must be
     * unique and below 65536. REQUEST_CODE_FACEBOOK is the code the Facebook SDK returns its login
     * result with. The share and messenger codes lie outside 64206..64305, the range the Facebook
     * SDK keeps for itself.
     */
    REQUEST_CODE_GOOGLE(9001),
    REQUEST_CODE_BIND_GOOGLE(9002),
    REQUEST_CODE_XL(9003),
    REQUEST_CODE_PM(9004),
    REQUEST_CODE_PS(9005),
    REQUEST_CODE_LINE(9006),
    REQUEST_CODE_HUAWEI_LOGIN(9007),
    REQUEST_CODE_HUAWEI_INFULl(9008),
    REQUEST_CODE_DUK(9009),
    REQUEST_CODE_FACEBOOK(64206),
    REQUEST_CODE_FACEBOOK_SHARE(9010),
    REQUEST_CODE_FACEBOOK_MESSENGER(9011);

    private int code;

    RequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

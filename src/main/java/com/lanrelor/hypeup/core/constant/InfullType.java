/*
 * In-app purchase channel enum that maps each constant to an integer code. The two Google codes
 * are 51 and 54, and the rest are five-digit codes from 80000 to 80264.
 */
package com.lanrelor.hypeup.core.constant;

/**
 * @description: 内购渠道
 */
public enum InfullType {
    GOOGLE_INFULL(51),
    GOOGLE_SUBS_INFULL(54),
    XL_INFULL(80237),
    PM_INFULL(80220),
    PS_INFULL(80232),
    HW_INFULL(80205),
    RESTORE_INFULL(80000),
    DUK_INFULL(80264);

    private int infullType;

    InfullType(int infullType) {
        this.infullType = infullType;
    }

    public int getInfullType() {
        return infullType;
    }
}

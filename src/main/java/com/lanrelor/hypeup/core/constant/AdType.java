/*
 * Ad type enum whose single constant AWARD carries the same text as its name.
 */
package com.lanrelor.hypeup.core.constant;

/**
 * @description: 广告类型
 */
public enum AdType {
    AWARD("AWARD");
    private String adType;
    AdType(String adType){
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}

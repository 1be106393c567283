/*
 * Ad format enum whose getType string equals each constant's own name, so getType() and name()
 * return the same text for every entry.
 */
package com.lanrelor.hypeup.core.constant;

public enum HypeUpAppsFlyerAdNetworkEventType {
    BANNER("BANNER"), INTERSTITIAL("INTERSTITIAL"),
    NATIVE("NATIVE"), REWARDED("REWARDED"),
    APP_OPEN("APP_OPEN"), IMPRESSION_LEVEL_DATA("IMPRESSION_LEVEL_DATA");
    private String type;

    HypeUpAppsFlyerAdNetworkEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

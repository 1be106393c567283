/*
 * Enumerates sixteen adapter kinds, each carrying a string equal to its constant name, which
 * getAdapterType() returns.
 */
package com.lanrelor.hypeup.core;

public enum AdapterType {
    GOOGLE("GOOGLE"),
    TWITTER("TWITTER"),
    LINE("LINE"),
    FACEBOOK("FACEBOOK"),
    FACEBOOK_MESSENGER("FACEBOOK_MESSENGER"),
    AF("AF"),
    VK("VK"),
    XL("XL"),
    ADJUST("ADJUST"),
    PM("PM"),
    ADMOB("ADMOB"),
    REFER("REFER"),
    PS("PS"),
    HUAWEI("HUAWEI"),
    RUSTORE("RUSTORE"),
    DUK("DUK")
    ;
    private String adapterType;
    AdapterType(String adapterType){
        this.adapterType = adapterType;
    }

    public String getAdapterType() {
        return adapterType;
    }

    /**
     * Enum constants are single shared instances, so this changes the string seen by every user of
     * that constant from then on.
     */
    public void setAdapterType(String adapterType) {
        this.adapterType = adapterType;
    }
}

/*
 * Enumerates region codes whose code string is identical to the constant's own name, so getCode()
 * returns the same text as name().
 */
package com.lanrelor.hypeup.core.constant;

public enum Region {
    NAC("NAC"),
    SAC("SAC"),
    JP("JP"),
    ID("ID"),
    TW("TW"),
    SG("SG"),
    US("US"),
    RU("RU"),
    SA("SA"),
    BR("BR"),
    SEA("SEA");

    private String code;

    Region(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}

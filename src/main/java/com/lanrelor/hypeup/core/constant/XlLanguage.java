/*
 * Enumerates two language codes whose code strings match the constant names.
 */
package com.lanrelor.hypeup.core.constant;

public enum XlLanguage {
    en("en"),
    ru("ru");
    private String code;

    XlLanguage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Maps each supported currency to an integer code; USD is the only one, with code 100.
 */
package com.lanrelor.orion.sdk.oversea.core.constant;

public enum CurrencyType {

    USD(100);

    public int getType() {
        return type;
    }

    private int type;

    CurrencyType(int i) {
        type = i;
    }
}

/*
 * Currency enum with integer codes 100, 101 and 109 and ISO 4217 names. Every listed constant uses
 * the two-argument constructor, so getCurrencyName returns the matching name, and the codes are
 * not contiguous.
 */
package com.lanrelor.hypeup.core.constant;

/**
 * @description: 货币类型;货币名称
 */
public enum CurrencyType {
    USD(100,"USD"), RUB(101,"RUB"), BRL(109,"BRL");
    private int currencyType;
    private String currencyName;

    CurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    CurrencyType(int currencyType,String currencyName){
        this.currencyType = currencyType;
        this.currencyName = currencyName;
    }
}

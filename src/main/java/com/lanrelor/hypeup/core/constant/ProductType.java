/*
 * Enumerates two product kinds, CONSUME and SUBS, carrying integer codes 1 and 2.
 */
package com.lanrelor.hypeup.core.constant;

public enum ProductType {
    CONSUME(1),
    SUBS(2);

    private int productType;

    ProductType(int type) {
        this.productType = type;
    }

    public int getProductType() {
        return productType;
    }
}

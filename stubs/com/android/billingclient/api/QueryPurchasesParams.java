// Stand-in for the Play Billing library's QueryPurchasesParams: the product type of an owned
// purchases query (the stand-in owns none of either type).
package com.android.billingclient.api;

public class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}

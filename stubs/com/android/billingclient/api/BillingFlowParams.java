// Stand-in for the Play Billing library's BillingFlowParams: the products and the obfuscated
// account/profile ids of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final String obfuscatedAccountId;
    final String obfuscatedProfileId;
    final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(String obfuscatedAccountId, String obfuscatedProfileId, List<ProductDetailsParams> productDetailsParamsList) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String obfuscatedAccountId;
        private String obfuscatedProfileId;
        private List<ProductDetailsParams> productDetailsParamsList;

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public BillingFlowParams build() {
            // Builds without checks; the real builder throws when no product details params are
            // given, so here a missing list fails only later in launchBillingFlow.
            return new BillingFlowParams(obfuscatedAccountId, obfuscatedProfileId, productDetailsParamsList);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                // The real builder also requires productDetails, and an offer token for
                // subscriptions.
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}

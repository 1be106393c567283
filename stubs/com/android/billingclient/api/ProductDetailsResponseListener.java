// Stand-in for the Play Billing library's ProductDetailsResponseListener: told the product details
// a query found.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}

/*
 * Handles the Google Play answer to the subscription product query by putting each returned
 * product into the map that the in-app query also fills.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.List;

/**
 * Adds the subscription product details to productDetailsMap. The billing init itself is ended by
 * InAppProductDetailsListener, so a failure here is only logged.
 */
public class SubsProductDetailsListener implements ProductDetailsResponseListener {

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A null list on an OK answer stores nothing and still logs success.
            if (productDetailsList != null) {
                for (ProductDetails productDetails : productDetailsList) {
                    // Keyed by product id, so if a subscription and an in-app product share an id,
                    // whichever query answers last wins.
                    GooglePayManager.productDetailsMap.put(productDetails.getProductId(), productDetails);
                }
            }
            ReunionLog.info("initGooglePayPurchase sub success");
        } else {
            // The line records the numeric response code and the library's debug message, which
            // may be empty.
            ReunionLog.error(String.format("queryProductDetails subs fail, ret:%d, errorMsg:%s",
                    billingResult.getResponseCode(), billingResult.getDebugMessage()));
        }
    }
}

package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.lanrelor.hypeup.core.constant.ThirdName;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.GooglePayPurchaseListener;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.List;

/**
 * Ends the Google billing init: the in-app product details go into productDetailsMap, billing is
 * marked initialised and the purchase listener, which may be null, is told. This is what launches
 * a purchase held by PurchaseInitListener.
 */
public class InAppProductDetailsListener implements ProductDetailsResponseListener {

    public final GooglePayPurchaseListener purchaseListener;

    public InAppProductDetailsListener(GooglePayPurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (productDetailsList != null) {
                for (ProductDetails productDetails : productDetailsList) {
                    GooglePayManager.productDetailsMap.put(productDetails.getProductId(), productDetails);
                }
            }
            // Set before the listener runs, so a purchase started from it goes straight on.
            GooglePayManager.setInitialized(true);
            ReunionLog.info("initGooglePayPurchase success");
            if (purchaseListener != null) {
                purchaseListener.onGooglePayPurchaseInitSuccess();
            }
            ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_INFULL,
                    1, 0, null, null);
        } else {
            String errorMsg = String.format("queryProductDetails inApp fail, ret:%d, errorMsg:%s",
                    billingResult.getResponseCode(), billingResult.getDebugMessage());
            ReunionLog.error(errorMsg);
            // 初始化失败回调
            if (purchaseListener != null) {
                purchaseListener.onGooglePayPurchaseInitFail(errorMsg);
            }
            ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_INFULL,
                    0, 2, errorMsg, null);
        }
    }
}

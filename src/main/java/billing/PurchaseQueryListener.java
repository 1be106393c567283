/*
 * Handles a purchases query for restoring purchases one at a time. A non-OK code becomes an error
 * carrying that code, a null or empty list calls onFinish, and each purchased item goes to
 * GooglePayManager.reportPurchase with type 1, the restore type.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;

import java.util.List;

public class PurchaseQueryListener implements PurchasesResponseListener {

    public final ReunionPayListener listener;

    public PurchaseQueryListener(ReunionPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onError(String.format("handleGoogleHistoryPurchase fail, errorCode:%d", billingResult.getResponseCode()));
        } else {
            // onFinish is called only when nothing is found; otherwise each report's own callbacks
            // reach the listener, once per purchase.
            if (purchases == null || purchases.size() < 1) {
                listener.onFinish();
            } else {
                for (Purchase purchase : purchases) {
                    if (purchase == null) {
                        continue;
                    }

                    int purchaseState = purchase.getPurchaseState();
                    // Pending purchases (state 2) are skipped here and not reported.
                    if (purchaseState == 1) { // 表示购买已成功
                        GooglePayManager.reportPurchase(purchase, listener, 1);
                    }
                }
            }
        }
    }
}

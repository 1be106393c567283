/*
 * Handles a purchases query for the batch restore path. A non-OK code passes Play's code and debug
 * message to onError, and finding nothing gives onSuccess(null). Otherwise every returned
 * purchase, whatever its state, goes to GooglePayManager.reportPurchaseHistory as one batch.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.lanrelor.hypeup.core.listener.ReunionHistoryPayListener;

import java.util.List;

public class ReceiptRestoreListener implements PurchasesResponseListener {

    public final ReunionHistoryPayListener listener;

    public ReceiptRestoreListener(ReunionHistoryPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onError(billingResult.getResponseCode(), billingResult.getDebugMessage());
        } else {
            // The listener gets null, not an empty array, when there is nothing to restore.
            if (purchases == null || purchases.size() < 1) {
                // 无待补单记录
                listener.onSuccess(null);
            } else {
                //purchases里面的数据转返回前端的数据
                GooglePayManager.reportPurchaseHistory(purchases, listener);
            }
        }
    }
}

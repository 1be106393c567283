/*
 * Links billing init to a waiting order: on success it launches the purchase for the stored
 * activity and order through GooglePayManager.launchPurchase, and on failure it passes the message
 * to GooglePayManager.payListener.
 */
package billing;

import android.app.Activity;

import com.lanrelor.hypeup.core.bean.OrderInfo;
import com.lanrelor.hypeup.core.listener.GooglePayPurchaseListener;

public class PurchaseInitListener implements GooglePayPurchaseListener {

    public final Activity activity;
    public final OrderInfo orderInfo;

    public PurchaseInitListener(Activity activity, OrderInfo orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onGooglePayPurchaseInitSuccess() {
        GooglePayManager.launchPurchase(activity, orderInfo);
    }

    @Override
    public void onGooglePayPurchaseInitFail(String errorMsg) {
        // payListener is called without a null check, so it must be set before init can fail.
        GooglePayManager.payListener.onError(errorMsg);
    }
}

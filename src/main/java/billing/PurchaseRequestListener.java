/*
 * Receives the backend's answer to one reportPurchase call and keeps the purchase together with
 * the context needed afterwards. On success it sends a report-success event, tells the pay
 * listener the order numbers, and then consumes the purchase through
 * GooglePayManager.billingClient, with a PurchaseConsumeListener pointing back to this object. On
 * failure it sends a report-fail event with status 1, passes only the message on, and leaves the
 * purchase unconsumed.
 */
package billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.logic.IResponse;

public class PurchaseRequestListener implements RequestListener {

    public final Purchase purchase;
    /**
     * 0 for a live purchase and 1 for a restore; passed as the last argument of every event.
     */
    public final int type;
    public final ReunionPayListener listener;
    public final AppInfo appInfo;
    /**
     * First sku of the purchase; PurchaseConsumeListener uses it as the key into the app's sku
     * map.
     */
    public final String sku;
    /**
     * The order number after reportPurchase's subscription fallback, so it can differ from the
     * purchase's profile id.
     */
    public final String appOrderNo;

    public PurchaseRequestListener(Purchase purchase, int type, ReunionPayListener listener,
                            AppInfo appInfo, String sku, String appOrderNo) {
        this.purchase = purchase;
        this.type = type;
        this.listener = listener;
        this.appInfo = appInfo;
        this.sku = sku;
        this.appOrderNo = appOrderNo;
    }

    @Override
    public void onSuccess(IResponse response) {
        ReportHelper.reportHyEventPurchase("#pubPurchaseReportSuccess",
                purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                purchase.getSkus().toString(), purchase.getOrderId(), 0, null, type);

        // The listener gets the profile and account ids read straight from the purchase, not the
        // appOrderNo field, and hears of success before the consume finishes.
        listener.onSuccess(purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                purchase.getAccountIdentifiers().getObfuscatedAccountId());

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        PurchaseConsumeListener consumeResponseListener = new PurchaseConsumeListener(this);

        // Needs GooglePayManager.billingClient to exist; the consume answer goes only to events
        // and logs.
        GooglePayManager.billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

    @Override
    public void onFail(int ret, String errorMsg) {

        ReportHelper.reportHyEventPurchase("#pubPurchaseReportFail",
                purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                purchase.getSkus().toString(), purchase.getOrderId(), 1,
                String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", ret, errorMsg), type);

        listener.onError(errorMsg);
    }

    @Override
    public void onFinish() {

    }
}

/*
 * Handles Play's answer to consuming one reported purchase, reading all context from the
 * PurchaseRequestListener that started the consume. An OK answer sends a consume-success event;
 * for a restore (type 1) under an app id in GooglePayManager.whitelistAppIds, it first also
 * reports the purchase with the sku's quantity from the app's sku map. Any other code logs the
 * code and message and sends a consume-fail event with status 2, tagged with the request's type.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseConsumeListener implements ConsumeResponseListener {
    public final PurchaseRequestListener requestListener;

    public PurchaseConsumeListener(PurchaseRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int code = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();
        if (code == BillingClient.BillingResponseCode.OK) {
            ReunionLog.info("inApp consume success");
            // 白名单内应用的补单额外上报
            if (requestListener.type == 1 && GooglePayManager.whitelistAppIds.contains(requestListener.appInfo.getAppId())) {
                // Requires requestListener.sku to be a key of the sku map; a missing key unboxes null and
                // throws.
                int quantity = (int) requestListener.appInfo.getSkuMap().get(requestListener.sku);
                ReportHelper.reportHistoryAfPurchase(HypeUpSDK.getActivity(), requestListener.appOrderNo, requestListener.sku, quantity);
            }
            // Sent for every OK consume, whether or not the whitelist report ran.
            ReportHelper.reportHyEventPurchase("#pubPurchaseConsumeSuccess",
                    requestListener.purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                    requestListener.purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                    requestListener.purchase.getSkus().toString(), requestListener.purchase.getOrderId(), 0, null, requestListener.type);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appOrderNo", requestListener.purchase.getAccountIdentifiers().getObfuscatedProfileId());
                jsonObject.put("centerOrderNo", requestListener.purchase.getAccountIdentifiers().getObfuscatedAccountId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ReunionLog.error(String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", code, msg));
            // The event carries Play's code and debug message along with the purchase's order ids.
            ReportHelper.reportHyEventPurchase("#pubPurchaseConsumeFail",
                    requestListener.purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                    requestListener.purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                    requestListener.purchase.getSkus().toString(), requestListener.purchase.getOrderId(), 2,
                    String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", code, msg), requestListener.type);
        }
    }
}

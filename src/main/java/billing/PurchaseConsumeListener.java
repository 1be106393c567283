package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the consume result for a purchase handled by PurchaseRequestListener and reads the
 * purchase, type, sku and order number from it.
 */
public class PurchaseConsumeListener implements ConsumeResponseListener {
    public final PurchaseRequestListener outer;

    public PurchaseConsumeListener(PurchaseRequestListener requestListener) {
        this.outer = requestListener;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int code = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();
        if (code == BillingClient.BillingResponseCode.OK) {
            ReunionLog.info("inApp consume success");
            // 白名单内应用的补单额外上报
            if (outer.type == 1 && GooglePayManager.whitelistAppIds.contains(outer.appInfo.getAppId())) {
                // Requires outer.sku to be a key of the sku map; a missing key unboxes null and
                // throws.
                int quantity = (int) outer.appInfo.getSkuMap().get(outer.sku);
                ReportHelper.reportHistoryAfPurchase(HypeUpSDK.getActivity(), outer.appOrderNo, outer.sku, quantity);
            }
            ReportHelper.reportHyEventPurchase("#pubPurchaseConsumeSuccess",
                    outer.purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                    outer.purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                    outer.purchase.getSkus().toString(), outer.purchase.getOrderId(), 0, null, outer.type);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appOrderNo", outer.purchase.getAccountIdentifiers().getObfuscatedProfileId());
                jsonObject.put("centerOrderNo", outer.purchase.getAccountIdentifiers().getObfuscatedAccountId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ReunionLog.error(String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", code, msg));
            ReportHelper.reportHyEventPurchase("#pubPurchaseConsumeFail",
                    outer.purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                    outer.purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                    outer.purchase.getSkus().toString(), outer.purchase.getOrderId(), 2,
                    String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", code, msg), outer.type);
        }
    }
}

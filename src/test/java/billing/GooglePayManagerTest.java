/*
 * Tests the Google billing side of the pay SDK on the booted app: how a server product list is
 * split into consumable and subscription ids, how Pay turns away an unknown product, how purchase
 * updates and history queries report errors, and how recovered purchases are reported and
 * consumed. Tests reach GooglePayManager's static listener and billing client fields directly.
 * Server traffic is checked by slicing server.received() from an index taken before the call.
 * Listener outcomes are recorded as strings in heard, so a whole sequence can be compared at once.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.HypeUpPaySDK;
import com.lanrelor.hypeup.core.constant.ProductType;
import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.listener.ReunionHistoryPayListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.logic.response.GetConfigResponse;
import com.zennerel.sdk.AppTestBase;
import com.zennerel.sdk.HypeupLogicPayTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GooglePayManagerTest extends AppTestBase {

    /**
     * These three ids are the ones the first test expects in the booted app info: SMALL and LARGE
     * as consumables, VIP as a subscription.
     */
    private static final String SMALL = "com.zennerel.gems_small";
    private static final String LARGE = "com.zennerel.gems_large";
    private static final String VIP = "com.zennerel.vip_month";

    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void serverProductListSplitsConsumablesFromSubscriptions() throws Exception {
        AppInfo info = AppInfoHelper.getAppInfo();
        assertEquals(Arrays.asList(SMALL, LARGE), info.getSkuList());
        assertEquals(Collections.singletonList(VIP), info.getSubSkuList());
        assertEquals(Map.of(SMALL, 99, LARGE, 499, VIP, 999), info.getSkuMap());

        GetConfigResponse reply = new GetConfigResponse();
        // productType 3 lands in the subscription list and productType 1 in the consumable list.
        // Only the entry with a productAmount shows up in the sku map, so p1 is missing from it.
        reply.setProductList(new JSONArray("[{\"productId\":\"p3\",\"productType\":3,\"productAmount\":5},"
                + "{\"productId\":\"p1\",\"productType\":1}]"));
        HypeUpSDK.initServerConfig(reply);
        assertEquals(Collections.singletonList("p1"), info.getSkuList());
        assertEquals(Collections.singletonList("p3"), info.getSubSkuList());
        // The sku map is replaced outright rather than merged, so the three booted ids are gone.
        assertEquals(Map.of("p3", 5), info.getSkuMap());

        // An empty product list leaves the previous lists and map unchanged instead of clearing
        // them.
        reply.setProductList(new JSONArray());
        HypeUpSDK.initServerConfig(reply);
        assertEquals(Collections.singletonList("p1"), info.getSkuList());
        assertEquals(Map.of("p3", 5), info.getSkuMap());
    }

    @Test
    public void productInNeitherListIsRefusedBeforeAnyOrder() throws Exception {
        // mark is moved here as well, so await reads start at this call, while from slices the log
        // for the check below.
        int from = mark = server.received().size();
        send("Pay", HypeupLogicPayTest.order("A4004", "com.zennerel.unknown").toString());
        assertEquals("{\"result\":0,\"error\":\"infullType is invalid\",\"orderNo\":\"A4004\"}", await("Pay"));
        // No line starting with "handleMsg 12 " means the refusal came before any order request
        // was sent.
        assertTrue(server.received().subList(from, server.received().size()).stream()
                .noneMatch(line -> line.startsWith("handleMsg 12 ")));
    }

    @Test
    public void purchaseUpdateNeitherPaidNorCanceledIsAnError() {
        GooglePayManager.payListener = new ReunionPayListener() {
            public void onCancel() { heard.add("cancel"); }
            public void onDealing() { }
            public void onError(String msg) { heard.add("error " + msg); }
            public void onFinish() { }
            public void onSuccess(String appOrderNo, String centerOrderNo) { heard.add("success " + appOrderNo); }
        };
        // Response code 6 with a null purchase list must reach onError, with the code and message
        // in the text.
        GooglePayManager.purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(6, "service error"), null);
        // Even an OK code is an error when the purchase list is null: it counts as neither paid
        // nor canceled.
        GooglePayManager.purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), null);
        assertEquals(Arrays.asList("error infull fail! errorCode:6, errorMsg:service error",
                "error infull fail! errorCode:0, errorMsg:"), heard);
    }

    @Test
    public void historyAskedBeforeBillingStartsIsAnInitError() {
        // The real client is set aside and put back in finally, so later tests still use a working
        // billing client.
        BillingClient client = GooglePayManager.billingClient;
        GooglePayManager.billingClient = null;
        try {
            ReunionHistoryPayListener listener = new ReunionHistoryPayListener() {
                public void onError(int code, String msg) { heard.add("error " + code); }
                public void onSuccess(JSONArray orders) { heard.add("success " + orders); }
            };
            HypeUpPaySDK.handleGoogleHistoryPurchase(ProductType.CONSUME, listener);
            HypeUpPaySDK.handleGoogleHistoryPurchase(ProductType.SUBS, listener);
        } finally {
            GooglePayManager.billingClient = client;
        }
        // Both product types are turned away with the same error, and neither reaches onSuccess.
        assertEquals(2, heard.size());
        assertEquals(heard.get(0), heard.get(1));
        assertTrue(heard.get(0).startsWith("error "));
    }

    @Test
    public void historyReportListsEachRecoveredOrderAndConsumesIt() throws Exception {
        Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA.5005").put("purchaseState", 1)
                .put("productIds", new JSONArray().put(SMALL)).put("purchaseToken", "token5005")
                .put("obfuscatedAccountId", "CO5005").put("obfuscatedProfileId", "A5005").toString(), "sig");
        int from = mark = server.received().size();
        GooglePayManager.reportPurchaseHistory(Collections.singletonList(purchase), new ReunionHistoryPayListener() {
            public void onError(int code, String msg) { heard.add("error " + code + " " + msg); }
            public void onSuccess(JSONArray orders) { heard.add("success " + orders); }
        });
        String consumed = received("event #pubPurchaseConsumeSuccess ");
        // pubIsHistory 1 marks this consume as coming from history recovery, not from a live
        // purchase.
        assertTrue(consumed, consumed.contains("\"pubCpOrderNo\":\"A5005\"") && consumed.contains("\"pubIsHistory\":1"));
        assertTrue(server.received().subList(from, server.received().size()).contains("handleMsg 26 ret 1000"));
        // One recovered purchase gives a one-element order array in a single onSuccess call.
        assertEquals(Collections.singletonList("success [{\"appOrderNo\":\"A5005\",\"centerOrderNo\":\"CO5005\"}]"), heard);
    }
}

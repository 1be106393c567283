/*
 * Exercises the Pay, FixOrder and product price requests through SdkManager. It checks the answer
 * the game gets and also what the test server logs: handleMsg lines for order requests and Orion
 * events for the purchase steps. BillingClient.testFlow decides whether the store completes a
 * purchase. While it is null, the Pay here ends unpaid.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Iterator;
import java.util.List;

public class HypeupLogicPayTest extends AppTestBase {

    static final String GEMS = "com.zennerel.gems_small";

    // amount and cents differ so that the price in cents can be told apart.
    public static JSONObject order(String orderNo, String productId) throws JSONException {
        // payMissingAFieldOrNotJsonGetsNoAnswerAndNoOrder drops each of these seven keys in turn,
        // so adding a key here adds a case there.
        return new JSONObject().put("orderNo", orderNo).put("amount", 1).put("cents", 99).put("userId", 100001L)
                .put("productId", productId).put("productName", "Small Gem Pack").put("notifyUrl", "http://127.0.0.1/notify");
    }

    @Test
    public void payEndsUnpaidWithItsOrderNoAndReportsTheCancel() throws Exception {
        // mark and from both start at the current end of the server log, so received() and the
        // subList checks see only this test's lines.
        int from = mark = server.received().size();
        send("Pay", order("A1001", GEMS).toString());
        assertEquals("{\"result\":-1,\"error\":\"Purchase failed!\",\"orderNo\":\"A1001\"}", await("Pay"));
        // Request 12 succeeds even though the purchase then fails. The #infullReq event carries
        // the order number and the cents value (99), not amount.
        assertTrue(server.received().subList(from, server.received().size()).contains("handleMsg 12 ret 1000"));
        String request = received("event #infullReq ");
        assertTrue(request, request.contains("\"cpOrderNo\":\"A1001\"") && request.contains("\"amount\":99"));
        String cancel = received("event #pubInfullCancel ");
        // The cancel event pairs the game's order number with a platform order number that starts
        // with CO.
        assertTrue(cancel, cancel.contains("\"pubCpOrderNo\":\"A1001\"") && cancel.contains("\"pubPlatformOrderNo\":\"CO"));
    }

    @Test
    public void paidPurchaseIsReportedConsumedAndAnsweredAsSuccess() throws Exception {
        int from = mark = server.received().size();
        // The lambda accepts only GEMS, so this purchase completes as paid. Resetting it in
        // finally keeps the unpaid flow for other tests.
        BillingClient.testFlow = product -> GEMS.equals(product.getProductId());
        try {
            send("Pay", order("A2002", GEMS).toString());
            assertEquals("{\"result\":1,\"error\":\"PaySuccess\",\"orderNo\":\"A2002\"}", await("Pay"));
        } finally {
            BillingClient.testFlow = null;
        }
        // A paid purchase is followed by request 13 and a consume event marked as not historical
        // (pubIsHistory 0).
        assertTrue(server.received().subList(from, server.received().size()).contains("handleMsg 13 ret 1000"));
        String consumed = received("event #pubPurchaseConsumeSuccess ");
        assertTrue(consumed, consumed.contains("\"pubCpOrderNo\":\"A2002\"") && consumed.contains("\"pubIsHistory\":0"));
    }

    @Test
    public void payMissingAFieldOrNotJsonGetsNoAnswerAndNoOrder() throws Exception {
        int from = mark = server.received().size();
        JSONObject full = order("A3003", GEMS);
        // Each pass copies the full order and drops one key, so seven requests each lack a
        // different field. None of them, nor the non-JSON one, may bring an answer, request 12 or
        // #infullReq.
        for (Iterator<String> keys = full.keys(); keys.hasNext(); ) {
            JSONObject partial = new JSONObject(full.toString());
            partial.remove(keys.next());
            send("Pay", partial.toString());
        }
        send("Pay", "not json");
        idle(500);
        assertTrue(responses.stream().noneMatch(response -> "Pay".equals(response.id)));
        assertTrue(server.received().subList(from, server.received().size()).stream()
                .noneMatch(line -> line.startsWith("handleMsg 12 ") || line.startsWith("event #infullReq ")));
    }

    @Test
    public void fixOrderWithNothingToRecoverAnswersNoOrders() throws Exception {
        send("FixOrder", "");
        // With no pending purchases, FixOrder still answers result 1 with an empty orders array.
        assertEquals("{\"result\":1,\"orders\":[]}", await("FixOrder"));
    }

    @Test
    public void productPriceAndCurrencyComeFromTheStoreDetails() {
        // Prices and currency come from the store's product details. An unknown product answers an
        // empty string for both.
        assertEquals("$4.99", get("GetProductPrice", "com.zennerel.gems_large"));
        assertEquals("USD", get("GetProductCurrencyPriceCode", "com.zennerel.gems_large"));
        assertEquals("$9.99", get("GetProductPrice", "com.zennerel.vip_month"));
        assertEquals("", get("GetProductPrice", "com.zennerel.unknown"));
        assertEquals("", get("GetProductCurrencyPriceCode", "com.zennerel.unknown"));
    }
}

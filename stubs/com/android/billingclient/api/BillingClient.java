// Stand-in for the Play Billing library's BillingClient. It connects at once; product details come
// from the data file products.json (class path resource "/products.json": productId, productType
// 1 = inapp / 2 = subs, title, description, formattedPrice, priceAmountMicros, priceCurrencyCode),
// only the products asked for and of the asked type; there are no owned purchases; a purchase flow
// ends unpaid (USER_CANCELED, no purchases) unless test code has set testFlow; a consume succeeds.
// Every answer is posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /**
     * Set only by test code: asked whether the user pays for the product of a purchase flow. The
     * app never sets it, so there every flow ends unpaid.
     */
    public static TestFlow testFlow;

    public interface TestFlow {
        boolean pays(ProductDetails productDetails);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The params are ignored, and build() below accepts a skipped call here or a missing
         * listener, where the real Builder throws.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Never reports onBillingServiceDisconnected or a setup error, unlike the real client.
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        JSONArray products = readProducts();
        for (QueryProductDetailsParams.Product asked : params.productList) {
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.optJSONObject(i);
                String type = product.optInt("productType") == 2 ? ProductType.SUBS : ProductType.INAPP;
                if (product.optString("productId").equals(asked.productId) && type.equals(asked.productType)) {
                    found.add(new ProductDetails(product.optString("productId"), type,
                            product.optString("title"), product.optString("description"),
                            product.optString("formattedPrice"), product.optLong("priceAmountMicros"),
                            product.optString("priceCurrencyCode")));
                }
            }
        }
        mainHandler.post(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    private static JSONArray readProducts() {
        try (InputStream in = BillingClient.class.getResourceAsStream("/products.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("products.json unreadable", e);
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        mainHandler.post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    /**
     * Shows no purchase screen; the real call opens Play's UI and must run on the main thread.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        if (testFlow != null && testFlow.pays(product)) {
            List<Purchase> purchases = Collections.singletonList(purchaseOf(params, product));
            mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases));
        } else {
            mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    // A purchased order for the flow's product and identifiers, signed with the SHA-256 of its JSON.
    private Purchase purchaseOf(BillingFlowParams params, ProductDetails product) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", context.getPackageName())
                    .put("productIds", new JSONArray().put(product.getProductId()))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("quantity", 1)
                    .put("obfuscatedAccountId", params.obfuscatedAccountId)
                    .put("obfuscatedProfileId", params.obfuscatedProfileId);
            String originalJson = json.toString();
            // Real purchases carry Google Play's RSA signature over this JSON; a base64 SHA-256
            // digest will not pass signature verification with the app's public key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
            return new Purchase(originalJson, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        // Any token, even one never purchased, is consumed with OK; the real service answers an
        // error code for unknown tokens.
        mainHandler.post(() -> consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken));
    }
}

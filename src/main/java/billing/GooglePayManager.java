/*
 * Runs Google Play purchases for in-app and subscription products and reports each purchase to a
 * backend through LogicHelper. initBilling builds the shared static billingClient and connects it;
 * once setup reports OK, it queries product details asynchronously. launchPurchase asks the
 * backend for an order, finds the product in productDetailsMap by product id, opens the Play flow,
 * and stores the order in pendingOrder. Play results arrive at purchasesUpdatedListener, which
 * hands purchased items to reportPurchase; PurchaseRequestListener consumes each one after the
 * backend accepts it. reportPurchaseHistory sends several purchases in one request, and
 * payListener is read but never assigned in this class, so it must be set before launchPurchase
 * runs.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.bean.OrderInfo;
import com.lanrelor.hypeup.core.constant.InfullType;
import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.constant.ThirdName;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.GooglePayPurchaseListener;
import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.core.listener.ReunionHistoryPayListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.logic.LogicHelper;
import com.lanrelor.hypeup.logic.RequestMsg;
import com.lanrelor.hypeup.logic.func.GooglePackageData;
import com.lanrelor.hypeup.logic.func.MakeOrderMsg;
import com.lanrelor.hypeup.logic.func.ReportPurchaseListMsg;
import com.lanrelor.hypeup.logic.func.ReportPurchaseMsg;
import com.lanrelor.hypeup.logic.response.MakeOrderResponse;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.core.constant.CurrencyType;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller shares one client, one pending order and one set of
 * listeners.
 */
public abstract class GooglePayManager {
    public static boolean initialized = false;
    // 拉起支付过程对应的订单
    public static OrderInfo pendingOrder;
    // 补单成功后额外调用reportHistoryAfPurchase上报的appId列表
    public static List whitelistAppIds = Arrays.asList("YOUR_APP_ID_1","YOUR_APP_ID_2","YOUR_APP_ID_3");
    // 商品信息map,key为skuId
    public static Map productDetailsMap = new HashMap();
    /**
     * Built by initBilling; launchPurchase, reportPurchaseHistory and PurchaseRequestListener all
     * use it without a null check, so initBilling must have run first.
     */
    public static BillingClient billingClient;
    /**
     * launchPurchase and PurchaseInitListener call this without a null check, while
     * purchasesUpdatedListener checks it before use.
     */
    public static ReunionPayListener payListener;
    public static PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Kept in a field so that onBillingServiceDisconnected can hand the same listener back to
     * startConnection.
     */
    public static BillingClientStateListener billingClientStateListener;
    /**
     * Counts reconnects after a disconnect; one starts while the count is at most 3, so at most
     * four reconnects happen (at counts 0, 1, 2 and 3) until a successful setup resets it to 0.
     */
    public static int connectRetryCount = 0;

    /**
     * 拉起Google支付过程
     */
    public static void launchPurchase(Activity activity, OrderInfo orderInfo) {
        // Copies the caller's order field by field into the backend's make-order request.
        RequestMsg requestMsg = new RequestMsg();
        MakeOrderMsg makeOrderMsg = new MakeOrderMsg();
        makeOrderMsg.setAppOrderNo(orderInfo.getAppOrderNo());
        makeOrderMsg.setCpUserId(orderInfo.getCpUserId());
        makeOrderMsg.setNotifyUrl(orderInfo.getNotifyUrl());
        makeOrderMsg.setExpandData(orderInfo.getExpandData());
        makeOrderMsg.setOrderAmount(orderInfo.getAmount());
        makeOrderMsg.setProductId(orderInfo.getProductId());
        makeOrderMsg.setProductName(orderInfo.getProductName());
        makeOrderMsg.setShowAmount(orderInfo.getShowAmount());

        // Sets the order type from the list that holds the product id: the in-app list gives
        // GOOGLE_INFULL, and the subscription list gives GOOGLE_SUBS_INFULL with pay type 1. An id
        // found in both lists ends up as a subscription because that check runs second.
        List<String> inAppProducts = AppInfoHelper.getAppInfo().getSkuList();
        List<String> subProducts = AppInfoHelper.getAppInfo().getSubSkuList();
        if (inAppProducts.contains(orderInfo.getProductId())) {
            makeOrderMsg.setInfullType(InfullType.GOOGLE_INFULL.getInfullType());
        }
        if (subProducts.contains(orderInfo.getProductId())) {
            makeOrderMsg.setInfullType(InfullType.GOOGLE_SUBS_INFULL.getInfullType());
            GooglePackageData packageData = new GooglePackageData();
            packageData.setPayType(1);
            makeOrderMsg.setPackageData(packageData);
        }

        // A type that is not positive ends the flow with an error before any backend call is made.
        if (makeOrderMsg.getInfullType() <= 0) {
            payListener.onError("infullType is invalid");
            return;
        }

        requestMsg.setFuncMsg(makeOrderMsg);
        // The Play flow opens only inside onSuccess, so the center order number from the backend
        // is known before launch.
        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                MakeOrderResponse makeOrderResponse = (MakeOrderResponse) response;

                // Only a SUCCESS ret goes on; any other ret returns here without calling
                // payListener.
                if (ResultCode.SUCCESS.getCode() == response.getRet()) {
                    orderInfo.setCenterOrderNo(makeOrderResponse.getCenterOrderNo());

                    String skuId = orderInfo.getProductId();
                    // Product details must already be in productDetailsMap under this product id;
                    // a miss reports an error, although the backend order already exists by this
                    // point.
                    ProductDetails productDetails = (ProductDetails) productDetailsMap.get(skuId);
                    if (productDetails == null) {
                        payListener.onError("product info is not exist in google store or gaia config !");
                        return;
                    }

                    ImmutableList productDetailsParamsList =
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            .build()
                            );
                    BillingResult billingResult = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                            .setObfuscatedAccountId(orderInfo.getCenterOrderNo())
                            .setObfuscatedProfileId(orderInfo.getAppOrderNo())
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build());
                    int responseCode = billingResult.getResponseCode();
                    // pendingOrder is set only when the flow opens; any other launch result leaves
                    // it as it was and calls no listener.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        pendingOrder = orderInfo;
                        ReunionLog.info("handleOpenGooglePayPage success");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ReunionLog.error(String.format("makeGaiaOrder fail. errorMsg:%s", errorMsg));
                // Passes the backend's message to payListener; its error code is only logged.
                payListener.onError(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 初始化Google支付服务
     */
    public static void initBilling(Activity activity, GooglePayPurchaseListener purchaseListener) {
        // Play delivers every purchase update for this client here, whichever flow started it.
        purchasesUpdatedListener =
                new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // Three outcomes: OK with a list reports each purchased item,
                        // USER_CANCELED sends cancel events and calls onCancel, and any other code
                        // gives an error plus a fail event.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                if (purchase == null) {
                                    continue;
                                }

                                int purchaseState = purchase.getPurchaseState();
                                // In Play Billing, 1 is Purchase.PurchaseState.PURCHASED, so the
                                // nested check repeats this test; pending purchases (state 2) are
                                // skipped.
                                if (purchaseState == 1) { // 表示购买已成功
                                    if (billingClient == null) {
                                        continue;
                                    }

                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        if (payListener != null) {
                                            // Type 0 marks a live purchase, not a restore. The
                                            // success event below is sent as soon as reporting
                                            // starts, before the backend answers, and it reads
                                            // pendingOrder.
                                            reportPurchase(purchase, payListener,0);

                                            // 支付成功埋点
                                            ReportHelper.reportHyEventInfull("#pubInfullSuccess",
                                                    pendingOrder.getCenterOrderNo(),
                                                    pendingOrder.getAppOrderNo(),
                                                    InfullType.GOOGLE_INFULL.getInfullType(),
                                                    pendingOrder.getShowAmount(),
                                                    pendingOrder.getProductId(),
                                                    pendingOrder.getAmount(), CurrencyType.USD.getType(),0,null);

                                        }
                                    }
                                }
                            }
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            // Handle an error caused by a user canceling the purchase flow.
                            if (payListener != null) {
                                // The cancel events need the pending order's fields, so they are
                                // sent only when one exists; onCancel runs either way.
                                if (pendingOrder != null) {

                                    OrionOversea.reportEventInfullCancel(pendingOrder.getAppOrderNo(),
                                            System.currentTimeMillis(),
                                            pendingOrder.getProductId(),
                                            pendingOrder.getProductName(),
                                            InfullType.GOOGLE_INFULL.getInfullType(),
                                            CurrencyType.USD.getType(), 1,
                                            pendingOrder.getAmount(),
                                            null);

                                    ReportHelper.reportHyEventInfull("#pubInfullCancel",
                                            pendingOrder.getCenterOrderNo(),
                                            pendingOrder.getAppOrderNo(),
                                            InfullType.GOOGLE_INFULL.getInfullType(), pendingOrder.getShowAmount(), pendingOrder.getProductId(), pendingOrder.getAmount(), CurrencyType.USD.getType(),0,null);

                                }
                                payListener.onCancel();
                            }
                        } else {
                            // Handle any other error codes.
                            if (payListener != null) {
                                // The message carries Play's response code and debug message; the
                                // fail event below repeats the same text with status 2.
                                payListener.onError(String.format("infull fail! errorCode:%d, errorMsg:%s",
                                        billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }

                            // 支付失败埋点
                            if (pendingOrder != null) {
                                ReportHelper.reportHyEventInfull("#pubInfullFail",
                                        pendingOrder.getCenterOrderNo(),
                                        pendingOrder.getAppOrderNo(),
                                        InfullType.GOOGLE_INFULL.getInfullType(),
                                        pendingOrder.getShowAmount(), pendingOrder.getProductId(), pendingOrder.getAmount(),CurrencyType.USD.getType(),2,
                                        String.format("infull fail! errorCode:%d, errorMsg:%s",
                                                billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }
                        }
                    }
                };

        // Marks the start of the third-party init for reporting; the setup-failure branch below
        // reports its end with status 2.
        ReportHelper.reportEventThirdSDKInitStart(ThirdName.THIRD_NAME_GOOGLE_INFULL);
        // Enabling pending one-time purchases lets Play deliver purchases that are not yet paid;
        // the update listener ignores them because it acts only on state 1.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();

        billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On OK, builds one INAPP query from the in-app id list and, only when that query
                // exists, one SUBS query from the subscription list.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    AppInfo appInfo = AppInfoHelper.getAppInfo();
                    //内购
                    List<String> inAppProducts = appInfo.getSkuList();
                    List<QueryProductDetailsParams.Product> inAppProductList = new ArrayList<>();
                    if (inAppProducts != null) {
                        for (int i = 0; i < inAppProducts.size(); ++i) {
                            String productId = inAppProducts.get(i);
                            QueryProductDetailsParams.Product product =
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(productId)
                                            .setProductType(BillingClient.ProductType.INAPP)
                                            .build();
                            inAppProductList.add(product);
                        }
                    }

                    // With no in-app ids neither query runs, so subscription details are not
                    // loaded either.
                    if (inAppProductList.size() < 1) {
                        ReunionLog.error("initGooglePayPurchase fail, inAppProducts is null");
                    } else {
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(inAppProductList)
                                        .build();

                        // Only the in-app query receives purchaseListener; the subscription
                        // query's listener is built without it.
                        billingClient.queryProductDetailsAsync(
                                queryProductDetailsParams,
                                new InAppProductDetailsListener(purchaseListener));

                        //订阅
                        List<String> subProducts = appInfo.getSubSkuList();
                        List<QueryProductDetailsParams.Product> subProductList = new ArrayList<>();
                        if (subProducts != null) {
                            for (int i = 0; i < subProducts.size(); ++i) {
                                String productId = subProducts.get(i);
                                QueryProductDetailsParams.Product product =
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build();
                                subProductList.add(product);
                            }

                            if (subProductList.size() < 1) {
                                ReunionLog.info("initGooglePayPurchase sub fail, subProducts is null");
                            } else {
                                QueryProductDetailsParams subsParams =
                                        QueryProductDetailsParams.newBuilder()
                                                .setProductList(subProductList)
                                                .build();
                                billingClient.queryProductDetailsAsync(
                                        subsParams,
                                        new SubsProductDetailsListener());
                            }
                        }
                    }
                    // Reset on every OK setup, so a later disconnect gets the full set of
                    // reconnects again.
                    connectRetryCount = 0;
                } else {
                    // On failure, purchaseListener gets the code in its message and the init-end
                    // event is sent with status 2.
                    String errorMsg = String.format("onBillingSetupFinished error, ret:%s",
                            billingResult.getResponseCode());
                    // 初始化失败回调
                    if (purchaseListener != null) {
                        purchaseListener.onGooglePayPurchaseInitFail(errorMsg );
                    }
                    ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_INFULL,
                            0, 2, errorMsg, null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // For example, after four disconnects with no OK setup in between, the count is 4
                // and no further connection is started.
                if (connectRetryCount <= 3) {
                    ReunionLog.info("billingClient startConnection");
                    billingClient.startConnection(billingClientStateListener);
                    connectRetryCount++;
                }
            }
        };
        ReunionLog.info("billingClient startConnection");
        // The connection is asynchronous; product queries run only once onBillingSetupFinished
        // reports OK.
        billingClient.startConnection(billingClientStateListener);
    }

    /**
     * 新增支付记录。
     * 这个接口是上报支付记录到服务端。
     *
     * @param type 上报类型:0-充值,1-补单
     */
    public static void reportPurchase(Purchase purchase,ReunionPayListener listener,int type) {
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // Only the first sku of the purchase is used, both for the subscription check and later in
        // PurchaseConsumeListener.
        String inAppProductSku = purchase.getSkus().get(0);
        ReportPurchaseMsg msg = new ReportPurchaseMsg();

        // The app order number comes back from the profile id set at launch. For a subscription
        // sku with a null or empty id, it falls back to pendingOrder, which needs an earlier
        // launch.
        String appOrderNo = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        if (appInfo.getSubSkuList().contains(inAppProductSku) &&
                (appOrderNo == null || "".equals(appOrderNo))) {
            appOrderNo = pendingOrder.getAppOrderNo();
        }

        // The backend gets the order number together with Play's raw purchase JSON and its
        // signature.
        msg.setAppOrderNo(appOrderNo);
        msg.setPurchaseData(purchase.getOriginalJson());
        msg.setDataSignature(purchase.getSignature());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(msg);

        // PurchaseRequestListener carries the purchase, type, sku and resolved order number, so
        // the consume and its events use the same values.
        LogicHelper.handle(requestMsg, new PurchaseRequestListener(purchase, type, listener, appInfo, inAppProductSku, appOrderNo));
    }

    /**
     * 补单接口
     */
    public static void reportPurchaseHistory(List<Purchase> purchases, ReunionHistoryPayListener listener) {
        // Builds one entry per purchase with the same three fields that reportPurchase sends one
        // at a time; the order number here comes only from the profile id, with no subscription
        // fallback.
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < purchases.size(); ++i) {
            JSONObject jsonObject = new JSONObject();
            Purchase purchase = purchases.get(i);

            String appOrderNo = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            // An entry whose fields fail to build is left out of the array.
            try {
                jsonObject.put("appOrderNo", appOrderNo);
                jsonObject.put("purchaseData", purchase.getOriginalJson());
                jsonObject.put("dataSignature", purchase.getSignature());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
            }
        }

        // Sends every receipt in one request as a serialized array, so the backend answers once
        // for the whole batch.
        ReportPurchaseListMsg msg = new ReportPurchaseListMsg();
        msg.setReportReceiptMsgs(jsonArray.toString());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(msg);

        LogicHelper.handle(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                //purchases里面的数据转返回前端的数据
                JSONArray jsonArray = new JSONArray();

                // On success, each purchase in the input list gets a report-success event with
                // type 1, an order-number pair for the listener, and a consume request.
                for (int i = 0; i < purchases.size(); ++i) {
                    Purchase purchase = purchases.get(i);
                    ReportHelper.reportHyEventPurchase("#pubPurchaseReportSuccess",
                            purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                            purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                            purchase.getSkus().toString(), purchase.getOrderId(), 0, null, 1);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("appOrderNo", purchase.getAccountIdentifiers().getObfuscatedProfileId());
                        jsonObject.put("centerOrderNo", purchase.getAccountIdentifiers().getObfuscatedAccountId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Added before the consume, whatever its result: the listener below reads the
                    // array as soon as this loop ends, before any consume answers.
                    jsonArray.put(jsonObject);
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String outToken) {
                            int code = billingResult.getResponseCode();
                            String msg = billingResult.getDebugMessage();

                            // The consume result is only logged and sent as an event; the history
                            // listener is never told of it.
                            if (code == BillingClient.BillingResponseCode.OK) {
                                ReunionLog.info("inApp consume success");
                                ReportHelper.reportHyEventPurchase("#pubPurchaseConsumeSuccess",
                                        purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                                        purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                                        purchase.getSkus().toString(), purchase.getOrderId(), 0, null, 1);
                            } else {
                                // handle error
                                ReunionLog.error(String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", code, msg));
                                ReportHelper.reportHyEventPurchase("#pubPurchaseConsumeFail",
                                        purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                                        purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                                        purchase.getSkus().toString(), purchase.getOrderId(), 2,
                                        String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", code, msg), 1);

                            }
                        }
                    };

                    billingClient.consumeAsync(consumeParams, consumeResponseListener);
                }
                // Called once per batch, not once per purchase.
                listener.onSuccess(jsonArray);
            }

            @Override
            public void onFail(int ret, String errorMsg) {
                // 上报失败，记录埋点
                for (int i = 0; i < purchases.size(); ++i) {
                    // On failure, every purchase gets a report-fail event with status 1 and none
                    // is consumed, so the purchases stay open in Play.
                    Purchase purchase = purchases.get(i);

                    ReportHelper.reportHyEventPurchase("#pubPurchaseReportFail",
                            purchase.getAccountIdentifiers().getObfuscatedAccountId(),
                            purchase.getAccountIdentifiers().getObfuscatedProfileId(),
                            purchase.getSkus().toString(), purchase.getOrderId(), 1,
                            String.format("upload purchaseToken fail, ret:%d, errorMsg:%s", ret, errorMsg), 1);
                }

                // The backend's ret and message go to the listener unchanged.
                listener.onError(ret, errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Stores the flag and returns the same value, so a caller can set and test it in one
     * expression.
     */
    public static boolean setInitialized(boolean b) {
        initialized = b;
        return b;
    }

}

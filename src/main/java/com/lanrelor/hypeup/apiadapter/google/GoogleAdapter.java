/*
 * Bridges the SDK's Google features behind IGoogleAdapter: sign-in, binding a Google account to a
 * guest or username account, Play billing, in-app review and Firebase push start-up. Sign-in and
 * binding take two steps. A handle method stores its listener and context in static fields, builds
 * the shared GoogleSignInClient through initGoogleLogin if needed, and starts the sign-in
 * activity; the host then passes the result to onActivityResult, which picks the login or bind
 * handler by request code and sends the ID token to AuthHelper or AccPwdHelper. Billing calls
 * delegate to the static state of GooglePayManager. All state is static, so every instance and
 * every overlapping call share it.
 */
package com.lanrelor.hypeup.apiadapter.google;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.apiadapter.IGoogleAdapter;
import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.bean.OrderInfo;
import com.lanrelor.hypeup.core.constant.AuthType;
import com.lanrelor.hypeup.core.constant.ProductType;
import com.lanrelor.hypeup.core.constant.RequestCode;
import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.constant.ThirdName;
import com.lanrelor.hypeup.core.helper.AccPwdHelper;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.helper.AuthHelper;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.GoogleLoginInitListener;
import com.lanrelor.hypeup.core.listener.GooglePayPurchaseListener;
import com.lanrelor.hypeup.core.listener.ReunionBindGoogleListener;
import com.lanrelor.hypeup.core.listener.ReunionEvaluateListener;
import com.lanrelor.hypeup.core.listener.ReunionHistoryPayListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.service.FirebaseExtendService;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.ReunionLog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


import billing.GooglePayManager;
import billing.PurchaseInitListener;
import billing.PurchaseQueryListener;
import billing.ReceiptQueryListener;
import billing.ReceiptRestoreListener;

public class GoogleAdapter implements IGoogleAdapter {
    /**
     * Operation kinds stored in currOperateType. Both bind flows share one request code, so
     * handleGoogleBindResult uses these values to choose which helper receives the token.
     */
    private static final int OPERATE_DEFAULT = 0;
    private static final int OPERATE_ACC_BIND = 1;
    private static final int OPERATE_RANDOM_BIND = 2;

    /**
     * Set by handleGoogleLogin and handleGoogleLoginWithoutCache and read when the sign-in result
     * arrives. A newer login call replaces it, so only the latest caller is notified.
     */
    public static ReunionLoginListener loginListener;

    /**
     * Set by both bind methods and read by handleGoogleBindResult. If it is still null when a bind
     * result arrives, that result is only logged.
     */
    public static ReunionBindGoogleListener bindGoogleListener;

    /**
     * Shared sign-in client, built by initGoogleLogin or rebuilt by handleGoogleLoginWithoutCache.
     * Null means it has not been built yet, and the login and bind methods build it on first use.
     */
    private static GoogleSignInClient mGoogleSignInClient;

    private static int currOperateType; // 0-默认login 1-绑定账号密码 2-游客绑定google

    private static long randomUserId; // 游客绑定用户ID

    private static String currUserName; // 账号密码绑定用户名

    /**
     * Status codes that the result handlers treat as the user backing out. They lead to the
     * listener's cancel callback instead of a failure code.
     */
    private static final int GOOGLE_LOGIN_COMMON_CANCEL = 12501;
    private static final int GOOGLE_LOGIN_SPEC_CANCEL = 16;

    /**
     * Hands a new instance to the adapter factory so the core can reach these features through
     * IGoogleAdapter. Every field is static, so registering more than once still shares one state.
     */
    public static void register() {
        GoogleAdapter googleAdapter = new GoogleAdapter();
        IAdapterFactory.getInstance().registerGoogle(googleAdapter);
    }


    /**
     * 游客登陆之后绑定google账号，通过randomUserId传参
     */
    @Override
    public void handleRandomBindGoogle(final Activity activity, long randomUserId, final ReunionBindGoogleListener listener) {
        // These fields are stored before the sign-in screen opens because the account comes back
        // later through onActivityResult, which reads them to know which guest account to bind. A
        // second bind call before that result overwrites them.
        bindGoogleListener = listener;
        GoogleAdapter.randomUserId = randomUserId;
        currOperateType = OPERATE_RANDOM_BIND;
        if (mGoogleSignInClient == null) {
            // When the client is not built yet, initGoogleLogin assigns mGoogleSignInClient and
            // then calls this success callback synchronously, so reading the field inside the
            // callback works.
            initGoogleLogin(activity, new GoogleLoginInitListener() {
                @Override
                public void onGoogleLoginInitSuccess() {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    activity.startActivityForResult(signInIntent, RequestCode.REQUEST_CODE_BIND_GOOGLE.getCode());
                }

                @Override
                public void onGoogleLoginInitFail(String errorMsg) {
                    ReunionLog.error("handleGoogleLogin fail, please init sdk");
                    // Init fails when the client id is blank or client creation throws. The caller
                    // gets the init failure code and no sign-in screen opens.
                    listener.onBindGoogleFailed(ResultCode.GOOGLE_LOGIN_INIT_FAIL.getCode(), ResultCode.GOOGLE_LOGIN_INIT_FAIL.getMsg());
                }
            });
        } else {
            // Uses the same request code as the username bind; currOperateType tells the two apart
            // when the result comes back.
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, RequestCode.REQUEST_CODE_BIND_GOOGLE.getCode());
        }

    }

    /**
     * 账号密码登陆之后绑定google，通过用户名
     */
    @Override
    public void handleAccBindGoogle(final Activity activity, String userName, final ReunionBindGoogleListener listener) {
        // Same flow as handleRandomBindGoogle, except that the stored user name, not a guest id,
        // identifies the account that receives the Google token.
        bindGoogleListener = listener;
        currUserName = userName;
        currOperateType = OPERATE_ACC_BIND;
        if (mGoogleSignInClient == null) {
            initGoogleLogin(activity, new GoogleLoginInitListener() {
                @Override
                public void onGoogleLoginInitSuccess() {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    activity.startActivityForResult(signInIntent, RequestCode.REQUEST_CODE_BIND_GOOGLE.getCode());
                }

                @Override
                public void onGoogleLoginInitFail(String errorMsg) {
                    ReunionLog.error("handleGoogleLogin fail, please init sdk");
                    listener.onBindGoogleFailed(ResultCode.GOOGLE_LOGIN_INIT_FAIL.getCode(), ResultCode.GOOGLE_LOGIN_INIT_FAIL.getMsg());
                }
            });
        } else {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, RequestCode.REQUEST_CODE_BIND_GOOGLE.getCode());
        }

    }

    @Override
    public void handleGooglePay(Activity activity, String appOrderNo, int amount, int showAmount, String productId, String productName, String productType,
                                String productDesc, String notifyUrl, String returnUrl, String expandData, String cpUserId, ReunionPayListener listener) {

        // Packs the purchase arguments into one OrderInfo so the order can be passed as a unit,
        // either to the billing setup listener or straight to launchPurchase.
        OrderInfo order = new OrderInfo();
        order.setAppOrderNo(appOrderNo);
        order.setAmount(amount);
        order.setProductId(productId);
        order.setProductName(productName);
        order.setProductDesc(productDesc);
        order.setProductType(productType);
        order.setNotifyUrl(notifyUrl);
        order.setReturnUrl(returnUrl);
        order.setShowAmount(showAmount);
        order.setExpandData(expandData);
        order.setCpUserId(cpUserId);
        // The pay listener is stored on GooglePayManager before either branch, so both paths
        // report to this caller. A later pay call replaces it.
        GooglePayManager.payListener = listener;
        if (!GooglePayManager.initialized) {
            // Billing has not been set up yet, so the order and activity are handed to
            // PurchaseInitListener instead of being launched here.
            GooglePayManager.initBilling(activity, new PurchaseInitListener(activity, order));
        } else {
            // Setup has already run, but the client may be missing or not ready. In that case the
            // purchase is refused with an error message instead of being launched.
            if (GooglePayManager.billingClient == null || activity == null || !GooglePayManager.billingClient.isReady()) {
                GooglePayManager.payListener.onError("Google Pay service is currently unavailable");
                return;
            }
            GooglePayManager.launchPurchase(activity, order);
        }

    }

    @Override
    public void handleGoogleHistoryPurchase(ProductType productType, ReunionHistoryPayListener listener) {
        // One-time products query INAPP purchases and report through ReceiptQueryListener;
        // subscriptions query SUBS and use ReceiptRestoreListener. A product type that is neither
        // gets no query and no callback.
        BillingClient billingClient = GooglePayManager.billingClient;
        //如果是一次性商品
        if (productType == ProductType.CONSUME) {
            if (GooglePayManager.billingClient == null) {
                listener.onError(ResultCode.GOOGLE_INFULL_INIT_FAIL.getCode(), ResultCode.GOOGLE_INFULL_INIT_FAIL.getMsg());
                return;
            }
            // The query is asynchronous. Results reach the caller's listener through the wrapping
            // listener, not as a return value.
            GooglePayManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new ReceiptQueryListener(listener));
        }
        if (productType == ProductType.SUBS) {
            if (GooglePayManager.billingClient == null) {
                listener.onError(ResultCode.GOOGLE_INFULL_INIT_FAIL.getCode(), ResultCode.GOOGLE_INFULL_INIT_FAIL.getMsg());
                return;
            }
            GooglePayManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new ReceiptRestoreListener(listener));
        }
    }

    @Override
    public Map<String, JSONObject> handleGoogleProductMap() {
        // Returns null, not an empty map, when no product details are loaded, so callers must
        // check for null.
        Map<String, JSONObject> productMap = null;
        if (GooglePayManager.productDetailsMap != null && GooglePayManager.productDetailsMap.size() >= 1) {
            productMap = new HashMap<>();
            Iterator<Map.Entry<String, ProductDetails>> iterator = GooglePayManager.productDetailsMap.entrySet().iterator();
            //应用内商品配置
            Map<String, Integer> skuMap = AppInfoHelper.getAppInfo().getSkuMap();
            while (iterator.hasNext()) {
                Map.Entry<String, ProductDetails> entry = iterator.next();
                ProductDetails productDetails = entry.getValue();
                try {
                    JSONObject json = new JSONObject();
                    // The configured original price is looked up by map key. A key absent from
                    // skuMap gives null, and org.json's put with a null value leaves originalPrice
                    // out of the object.
                    Integer originalPrice = skuMap.get(entry.getKey());
                    String productId = productDetails.getProductId();
                    String productType = productDetails.getProductType();
                    String name = productDetails.getName();
                    String title = productDetails.getTitle();
                    String description = productDetails.getDescription();
                    // Prices come from the one-time purchase offer. The micros amount is the price
                    // times one million, so a price of 0.99 is read as 990000.
                    String formattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    long priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                    String priceCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                    json.put("productId", productId);
                    json.put("type", productType);
                    json.put("title", title);
                    json.put("name", name);
                    json.put("description", description);
                    json.put("price", formattedPrice);
                    json.put("price_amount_micros", priceAmountMicros);
                    json.put("price_currency_code", priceCurrencyCode);
                    json.put("originalPrice", originalPrice);
                    // Results keep the same keys as productDetailsMap. An entry whose JSON build
                    // throws is left out, and the loop goes on with the rest.
                    productMap.put(entry.getKey(), json);
                } catch (JSONException e) {
                }
            }
        }
        return productMap;
    }

    @Override
    public void handleGoogleHistoryPurchase(ReunionPayListener payListener) {
        // This overload reports through a pay listener and queries INAPP purchases only. A null
        // client means billing setup has not happened yet.
        if (GooglePayManager.billingClient == null) {
            payListener.onError("Google sdk initiating");
            return;
        }
        GooglePayManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchaseQueryListener(payListener));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int responseCode, Intent data)  {
        ReunionLog.debug("Google onActivityResult!");
        // The account task is parsed for every request code, but only the two sign-in request
        // codes below use it; any other code is ignored.
        Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(data);
        // Login and bind use separate request codes because their results go to different
        // listeners and different server calls.
        if (requestCode == RequestCode.REQUEST_CODE_GOOGLE.getCode()) {
            handleGoogleSignInResult(completedTask);
        } else if (requestCode == RequestCode.REQUEST_CODE_BIND_GOOGLE.getCode()) {
            handleGoogleBindResult(completedTask);
        }
    }

    private static void handleGoogleBindResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Checked first, because every outcome below is delivered to this listener.
            if (bindGoogleListener == null) {
                ReunionLog.error("handleGoogleBindResult fail, bindGoogleListener is null");
                return;
            }
            if (completedTask == null) {
                bindGoogleListener.onBindGoogleFailed(ResultCode.GOOGLE_BIND_RESULT_NULL_ERROR.getCode(), ResultCode.GOOGLE_BIND_RESULT_NULL_ERROR.getMsg());
                return;
            }
            // getResult rethrows a failed sign-in as ApiException. The first catch turns that into
            // either a cancel or a bind failure.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            ReunionLog.error(account.getId() + "-");

            // Only the two bind operate types lead to a server call, and the helpers receive the
            // ID token, not the account id.
            if (currOperateType == OPERATE_RANDOM_BIND) {
                AuthHelper.randomBindGoogle(randomUserId, account.getIdToken(), bindGoogleListener);
            }

            if (currOperateType == OPERATE_ACC_BIND) {
                AccPwdHelper.accPwdBindGoogle(currUserName, account.getIdToken(), bindGoogleListener);
            }
        } catch (ApiException e) {
            Status status = e.getStatus();
            // User cancellation is told apart from real errors by status code, so a dismissed
            // account picker is not reported as a failure.
            if (status != null && (status.getStatusCode() == GOOGLE_LOGIN_COMMON_CANCEL || status.getStatusCode() == GOOGLE_LOGIN_SPEC_CANCEL)) {
                if (bindGoogleListener != null) {
                    bindGoogleListener.onBindGoogleCancel();
                }
            } else {
                ReunionLog.error(String.format("handleGoogleBindResult googleAuth fail,errorCode:%d, errorMsg:%s", e.getStatusCode(), e.getLocalizedMessage()));
                bindGoogleListener.onBindGoogleFailed(ResultCode.GOOGLE_BIND_RESULT_ERROR.getCode(), ResultCode.GOOGLE_BIND_RESULT_ERROR.getMsg());
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any other exception while reading the result is reported as a parse error.
            e.printStackTrace();
            ReunionLog.error("handleGoogleBindResult:failed code=" + e.getLocalizedMessage());
            if (bindGoogleListener != null) {
                bindGoogleListener.onBindGoogleFailed(ResultCode.GOOGLE_BIND_RESULT_PARSE_ERROR.getCode(), ResultCode.GOOGLE_BIND_RESULT_PARSE_ERROR.getMsg());
            }
        }
    }

    private static void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // A null task means there is no result to read. The failure is reported to analytics
            // and the listener only when a login listener is set.
            if (completedTask == null) {
                if (loginListener != null) {
                    ReportHelper.reportEventLoginFail(AuthType.GOOGLE.getAuthType(), 2, "googleAuth fail, errorMsg:completedTask is null");
                    loginListener.onFailed(ResultCode.GOOGLE_LOGIN_RESULT_NULL_ERROR.getCode(), ResultCode.GOOGLE_LOGIN_RESULT_NULL_ERROR.getMsg());
                }
                return;
            }
            // On success the ID token and the stored listener go to AuthHelper.googleAuth; this
            // method sends nothing more to the listener.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            ReunionLog.error(account.getId() + "-");
            AuthHelper.googleAuth(account.getIdToken(), loginListener);
        } catch (ApiException e) {
            Status status = e.getStatus();
            if (status != null && (status.getStatusCode() == GOOGLE_LOGIN_COMMON_CANCEL || status.getStatusCode() == GOOGLE_LOGIN_SPEC_CANCEL)) {
                if (loginListener != null) {
                    loginListener.onCancel();
                }
            } else {
                // A failure that is not a cancel is written to the login-failure report with its
                // status code and message, then sent to the listener as a result error.
                ReportHelper.reportEventLoginFail(AuthType.GOOGLE.getAuthType(), 2, String.format("googleAuth fail,errorCode:%d, errorMsg:%s", e.getStatusCode(), e.getLocalizedMessage()));
                ReunionLog.error(String.format("googleAuth fail,errorCode:%d, errorMsg:%s", e.getStatusCode(), e.getLocalizedMessage()));
                if (loginListener != null) {
                    loginListener.onFailed(ResultCode.GOOGLE_LOGIN_RESULT_ERROR.getCode(), ResultCode.GOOGLE_LOGIN_RESULT_ERROR.getMsg());
                }
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Other exceptions are reported as login failures and passed to the listener as a
            // parse error.
            ReportHelper.reportEventLoginFail(AuthType.GOOGLE.getAuthType(), 2, String.format("googleAuth fail, errorMsg:%s", e.getLocalizedMessage()));
            e.printStackTrace();
            ReunionLog.error("handleGoogleSignInResult:failed code=" + e.getLocalizedMessage());
            if (loginListener != null) {
                loginListener.onFailed(ResultCode.GOOGLE_LOGIN_RESULT_PARSE_ERROR.getCode(), ResultCode.GOOGLE_LOGIN_RESULT_PARSE_ERROR.getMsg());
            }
        }
    }


    @Override
    public void handleGoogleEvaluate(Activity activity, ReunionEvaluateListener listener) {
        // Review runs as two chained tasks. The first task returns the ReviewInfo that
        // launchReviewFlow needs, so the flow can only start after that request succeeds.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                // Cancel and success are checked separately, so only a canceled or a successful
                // flow produces a callback.
                flow.addOnCompleteListener(flowTask -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown.
                    if (flowTask.isCanceled()) {
                        listener.onCancel();
                    }
                    if (flowTask.isSuccessful()) {
                        listener.onSuccess();
                    }

                });
            } else {
                // There was some problem, log or handle the error code.
                listener.onFail(task.getException().getLocalizedMessage());
            }
        });

    }

    @Override
    public void handleGoogleLogin(final Activity activity, final ReunionLoginListener listener) {
        // The listener is stored first so that the later sign-in result, delivered through
        // onActivityResult, reaches this caller.
        loginListener = listener;
        // The client is built on demand, as in the bind methods. The success callback runs
        // synchronously inside initGoogleLogin, after the field is assigned.
        if (mGoogleSignInClient == null) {
            initGoogleLogin(activity, new GoogleLoginInitListener() {
                @Override
                public void onGoogleLoginInitSuccess() {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    activity.startActivityForResult(signInIntent, RequestCode.REQUEST_CODE_GOOGLE.getCode());
                }

                @Override
                public void onGoogleLoginInitFail(String errorMsg) {
                    ReunionLog.error("handleGoogleLogin fail, please init sdk");
                    listener.onFailed(ResultCode.GOOGLE_LOGIN_INIT_FAIL.getCode(), ResultCode.GOOGLE_LOGIN_INIT_FAIL.getMsg());
                }
            });
        } else {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, RequestCode.REQUEST_CODE_GOOGLE.getCode());
        }
    }

    @Override
    public void handleGoogleLoginWithoutCache(Activity activity, final ReunionLoginListener listener) {
        // Unlike handleGoogleLogin, this path never builds the client on demand. An earlier
        // initGoogleLogin or login call is required, or it fails at once.
        loginListener = listener;
        if (mGoogleSignInClient == null) {
            ReunionLog.error("handleGoogleLogin fail, please init sdk");
            listener.onFailed(ResultCode.GOOGLE_LOGIN_INIT_FAIL.getCode(), ResultCode.GOOGLE_LOGIN_INIT_FAIL.getMsg());
            return;
        }

        AppInfo appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null && !CommonUtil.isBlank(appInfo.getGoogleClientId())) {
            // Signing out first clears the cached account, so the next sign-in does not reuse it
            // without asking. The listener is tied to the activity, and the new sign-in intent
            // starts only after the sign-out succeeds.
            mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        // The client is rebuilt with the same options as initGoogleLogin, so the
                        // ID token and server auth code are still requested for the configured
                        // client id.
                        mGoogleSignInClient = null;
                        ReunionLog.error("mGoogleSignInClient.signOut success!");
                        // 初始化配置客户端
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestIdToken(appInfo.getGoogleClientId())
                                .requestServerAuthCode(appInfo.getGoogleClientId())
                                .build();
                        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
                        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                        activity.startActivityForResult(signInIntent, RequestCode.REQUEST_CODE_GOOGLE.getCode());
                    } else {
                        try {
                            // The cast and status lookup are guarded so that an error while
                            // logging cannot stop the sign-out failure from reaching the listener.
                            ApiException exception = (ApiException) task.getException();
                            if (exception != null) {
                                ReunionLog.error(String.format("google signOut fail, errorMsg:%s", exception.getStatus().getStatusMessage()));
                            }
                        } catch (Exception ignore) {
                        }
                        listener.onFailed(ResultCode.GOOGLE_SIGN_OUT_FAIL.getCode(), ResultCode.GOOGLE_SIGN_OUT_FAIL.getMsg());
                    }
                }
            });
            return;
        }
        // Reached only when the app config is null or its Google client id is blank.
        ReunionLog.error("handleGoogleLogin fail, please check hypeup_config.json param googleClientId");
        listener.onFailed(ResultCode.GOOGLE_CONFIG_ERROR.getCode(), ResultCode.GOOGLE_CONFIG_ERROR.getMsg());
    }

    @Override
    public void handleGoogleLogout(Activity activity) {
        // Sign-out runs only when an account is signed in and the client exists. The result is
        // only logged; the caller gets no callback.
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (lastSignedInAccount != null) {
            if (mGoogleSignInClient != null) {
                mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            ReunionLog.error("googleLogout success");
                        } else {
                            ReunionLog.error("googleLogout fail");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initFirebase(final Activity activity) {
        try {
            // The start event is always reported. Here only failures are reported as an init-end
            // event; success is only logged.
            ReportHelper.reportEventThirdSDKInitStart(ThirdName.THIRD_NAME_GOOGLE_FIREBASE);
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            // The returned task is checked at once, not awaited. Push init runs only if the task
            // has already succeeded.
            Task<Void> initFirebaseTask = googleApiAvailability.makeGooglePlayServicesAvailable(activity);
            if (initFirebaseTask.isSuccessful()) {
                FirebaseExtendService.initPush(activity);
                ReunionLog.info("init Firebase success");
            } else {
                ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_FIREBASE, 0, 2, initFirebaseTask.getException().getMessage(), null);
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any failure during Firebase start-up, errors included, from
            // reaching the caller.
            ReunionLog.printStackTrace(e);
            ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_FIREBASE, 0, 2, e.getMessage(), null);
        }

    }

    @Override
    public void initGoogleLogin(Activity activity, GoogleLoginInitListener listener) {
        // The client id is required because it is passed to both requestIdToken and
        // requestServerAuthCode.
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        if (appInfo == null || CommonUtil.isBlank(appInfo.getGoogleClientId())) {
            ReunionLog.error("initGoogleLogin fail, please check param googleClientId in hypeup_config.json!");
            if (listener != null) {
                listener.onGoogleLoginInitFail("initGoogleLogin fail, please check param googleClientId in hypeup_config.json !");
            }
            return;
        }
        try {
            ReportHelper.reportEventThirdSDKInitStart(ThirdName.THIRD_NAME_GOOGLE_LOGIN);
            // init google login
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(appInfo.getGoogleClientId())
                    .requestServerAuthCode(appInfo.getGoogleClientId()) // 不需要获取code注掉这行
                    .build();
            // The field is assigned before the success callback runs, so callers can read
            // mGoogleSignInClient inside onGoogleLoginInitSuccess.
            mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
            if (mGoogleSignInClient != null) {
                ReunionLog.info("init Google Login success");
                if (listener != null) {
                    listener.onGoogleLoginInitSuccess();
                }
                ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_LOGIN, 1, 0, null, null);
            } else {
                if (listener != null) {
                    listener.onGoogleLoginInitFail("mGoogleSignInClient is null");
                }
                ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_LOGIN, 0, 2, "mGoogleSignInClient is null", null);
            }
        } catch (Exception e) {
            // When building the options or the client throws, the message goes to the listener and
            // to the init-end report.
            if (listener != null) {
                listener.onGoogleLoginInitFail(e.getMessage());
            }
            ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_LOGIN, 0, 2, e.getMessage(), null);
        }
    }

    @Override
    public void initGooglePay(Activity activity, GooglePayPurchaseListener purchaseListener) {
        // Billing setup is delegated to GooglePayManager with the caller's listener.
        // handleGooglePay runs this setup itself when the manager is not yet initialized.
        GooglePayManager.initBilling(activity, purchaseListener);
    }
}

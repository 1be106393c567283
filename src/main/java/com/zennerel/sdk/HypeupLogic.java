/*
 * Connects a Unity game on Android to the HypeUp login, payment, share and reporting SDK, and to
 * Facebook app events, Firebase Analytics and Crashlytics, and AppsFlyer attribution. Unity calls
 * reach handleUnityRequest, which works by side effect and often answers later through
 * sendUnityResponse under the same id, or handleGetData, which returns a string at once.
 * initialize must run first: it posts SDK setup to the UI thread, and only there creates the
 * Facebook logger and the Firebase instance, so the reporting methods that null-check them drop
 * events until that has run. Listener callbacks are turned into small integer result codes inside
 * SdkProto responses, and each lifecycle callback goes to the base class first, then to HypeUpSDK.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.lanrelor.hypeup.HypeUpLoginSDK;
import com.lanrelor.hypeup.HypeUpPaySDK;
import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.HypeUpShareSDK;
import com.lanrelor.hypeup.apiadapter.facebook.FacebookAdapter;
import com.lanrelor.hypeup.apiadapter.google.GoogleAdapter;
import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.config.ReunionConfig;
import com.lanrelor.hypeup.core.constant.ProductType;
import com.lanrelor.hypeup.core.constant.Region;
import com.lanrelor.hypeup.core.listener.ReunionAccountLogoffListener;
import com.lanrelor.hypeup.core.listener.ReunionBindGoogleListener;
import com.lanrelor.hypeup.core.listener.ReunionEvaluateListener;
import com.lanrelor.hypeup.core.listener.ReunionHistoryPayListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.core.listener.ReunionRandomBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;
import com.lanrelor.hypeup.util.SPUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.Map;

import sdkhelper.DebugConfig;
import sdkhelper.SdkBootstrap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HypeupLogic extends AbstractBaseLogic {
    /**
     * Keys compared with SdkReportData.key in ReportData; a report whose key matches none of the
     * four is ignored.
     */
    protected final String RpRegister = "Register";
    protected final String RpLogin = "Login";
    protected final String RpLogout = "Logout";
    protected final String RpPay = "Pay";
    /**
     * Null until the UI-thread block in initialize runs; every Facebook reporting method returns
     * early while it is null.
     */
    protected AppEventsLogger appEventsLogger;

    /**
     * Created once in the constructor and reused for every parameterless Firebase event, so
     * ReportFireBaseEvent never passes a null bundle.
     */
    protected Bundle firebaseEmptyBundle;
    protected FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by the deferred app link callback, which may arrive at any time after initialize. It
     * starts as "", so GetDeepLinkUri falls back to the attribution deep link until a target URI
     * has been fetched.
     */
    protected String mAppLinkTargetUrl = "";
    private final String TAG = "Unity";
    /**
     * An empty JSON object that ReportAFEvent sends as the extra-data argument to HypeUpSDK, while
     * the AppsFlyer call gets null.
     */
    protected JSONObject g_Placeholder = new JSONObject();
    /**
     * Product id to product-detail JSON, loaded lazily by GetSkuDetail and loaded again whenever
     * it is null or empty.
     */
    protected Map<String, JSONObject> productDetails;

    public HypeupLogic() {
        this.firebaseEmptyBundle = new Bundle();
    }

    @Override
    public void initialize(Activity activity) {
        // The base initialize runs before the UI-thread block, so mMainActivity is used by that
        // block only after this call.
        super.initialize(activity);
        activity.runOnUiThread(
                () -> {
                    // Both adapters are registered before HypeUpSDK.init runs in the same block.
                    GoogleAdapter.register();
                    FacebookAdapter.register();
                    // One flag drives both debug and log mode: 1 in debug builds, 0 otherwise.
                    int debugMode = DebugConfig.isDebug() ? 1 : 0;
                    HypeUpSDK.init(activity, new ReunionConfig.builder()
                            .initDebugMode(debugMode)
                            .initLogMode(debugMode)
                            .initRegion(Region.NAC)
                            .initCpChannelId(0)
                            .build());
                    SdkBootstrap.init();
                    ULog.setDebugMode(DebugConfig.isDebug());
                    appEventsLogger = AppEventsLogger.newLogger(mMainActivity);
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(mMainActivity);
                    // The fetch is asynchronous. Its handler only records the target URI for
                    // GetDeepLinkUri; the promotion code is logged and kept nowhere.
                    AppLinkData.fetchDeferredAppLinkData(activity, new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            Log.i(TAG, "onDeferredAppLinkDataFetched++++");
                            String code = "";
                            // Exceptions are caught so that a malformed link only produces a log
                            // line and leaves mAppLinkTargetUrl as it was.
                            try {
                                if (appLinkData != null) {
                                    if (appLinkData.getTargetUri() != null) {
                                        mAppLinkTargetUrl = appLinkData.getTargetUri().toString();
                                    }
                                    if (appLinkData.getPromotionCode() != null) {
                                        code = appLinkData.getPromotionCode();
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "onDeferredAppLinkDataFetched", e);
                            }
                            Log.i(TAG, "onDeferredAppLinkDataFetched mAppLinkTargetUrl = " + mAppLinkTargetUrl);
                            Log.i(TAG, "onDeferredAppLinkDataFetched.promotionCode = " + code);
                        }
                    });
                });
    }

    @Override
    public void handleUnityRequest(SdkRequestData unityRequestData) {
        // Requests are matched on their string id. An id that matches none of the branches is
        // silently ignored.
        if ("Login".equals(unityRequestData.id)) {
            SdkProto.SdkLoginRequest request =
                    new Gson().fromJson(unityRequestData.data, SdkProto.SdkLoginRequest.class);
            // A login type other than the three listed starts no login, so Unity gets no Login
            // response.
            if ("100".equals(request.loginType)) {
                GuestLogin();
            } else if ("104".equals(request.loginType)) {
                FBLogin();
            } else if ("102".equals(request.loginType)) {
                GoogleLogin();
            }

        } else if ("BindAccount".equals(unityRequestData.id)) {
            SdkProto.SdkBindAccountRequest request =
                    new Gson().fromJson(unityRequestData.data, SdkProto.SdkBindAccountRequest.class);
            // These are two separate ifs, not else-if, but the values differ, so at most one bind
            // flow starts.
            if ("104".equals(request.loginType)) {
                BindFaceBook();
            }
            if ("102".equals(request.loginType)) {
                BindGoogle();
            }
        } else if ("Pay".equals(unityRequestData.id)) {
            Pay(unityRequestData.data);
        } else if ("Logout".equals(unityRequestData.id)) {
            Logout();
        } else if ("ExitGame".equals(unityRequestData.id)) {
            ExitGame();
        } else if ("ReportData".equals(unityRequestData.id)) {
            {
                // Only this branch catches exceptions, because ReportData declares throws
                // Exception. Errors in the other handlers reach the caller.
                try {
                    ReportData(unityRequestData.data);
                } catch (Exception e) {
                    Log.e(TAG, "ReportData", e);
                }
            }
        } else if ("Evaluate".equals(unityRequestData.id)) {
            Evaluate();
        } else if ("SetUser".equals(unityRequestData.id)) {
            SetUserInfo(unityRequestData.data);
        } else if ("FixOrder".equals(unityRequestData.id)) {
            FixOrder();
        } else if ("DeleteAccount".equals(unityRequestData.id)) {
            DeleteAccount();
        } else if ("clear_guest_cache".equals(unityRequestData.id)) {
            // Only removes the stored preference entry under this key; it does not call
            // ClearRandomCache.
            SPUtil.remove("randomLoginKey");
        } else if ("Share".equals(unityRequestData.id)) {
            Share(unityRequestData.data);
        } else if ("OpenFBFans".equals(unityRequestData.id)) {
            OpenFBFansPage(unityRequestData.data);
        } else if ("AFEvent".equals(unityRequestData.id)) {
            ReportAFEvent(unityRequestData.data);
        } else if ("FBEvent".equals(unityRequestData.id)) {
            ReportFBEvent(unityRequestData.data);
        } else if ("FirebaseEvent".equals(unityRequestData.id)) {
            ReportFireBaseEvent(unityRequestData.data);
        } else if ("FirebaseEventV2".equals(unityRequestData.id)) {
            ReportFireBaseEventV2(unityRequestData.data);
        } else if ("SetFirebaseKey".equals(unityRequestData.id)) {
            SetFirebaseCustomKey(unityRequestData.data);
        } else if ("SendFirebaseEventLog".equals(unityRequestData.id)) {
            SendFirebaseEventLog(unityRequestData.data);
        } else if ("SetAppsFlyerDistinctId".equals(unityRequestData.id)) {
            // Order matters here: the distinct id goes to the attribution helper, debug mode is
            // set before start, and the customer id is set after start with the same value.
            sdkhelper.AttributionHelper.getInstance().setDistinctId(unityRequestData.data);
            AfSdkLogic.setDebugMode(DebugConfig.isDebug());
            AfSdkLogic.start(mMainActivity);
            AfSdkLogic.setCustomerId(unityRequestData.data);
        } else if ("FBAdImpression".equals(unityRequestData.id)) {
            ReportFBAdImpression(unityRequestData.data);
        } else if ("FBAdRevenue".equals(unityRequestData.id)) {
            ReportFbAdRevenue(unityRequestData.data);
        } else if ("FBPurchase".equals(unityRequestData.id)) {
            ReportFBPurchase(unityRequestData.data);
        }
    }

    /**
     * 不缓存的facebook登陆
     */
    protected void FBLogin() {
        // Login results use 1 for success, 0 for failure and -1 for cancel. On success, userId
        // becomes openId and expiresInt becomes the expireTime string. For example, an expiresInt
        // of 3600 is passed as "3600".
        HypeUpLoginSDK.handleFaceBookLoginWithOutCache(mMainActivity, Arrays.asList("public_profile"), new ReunionLoginListener() {
            @Override
            public void onCancel() {
                // Unlike the other login flows, cancel and failure here pass 0 as the platform
                // argument, while success passes 20.
                sendLoginResponse(-1, "", "", "", 0, "", "Login Cancel");
            }

            @Override
            public void onFailed(int status, String error) {
                sendLoginResponse(0, "", "", "", 0, "", error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String token = jsonObject.optString("authCode");
                String uid = jsonObject.optString("userId");
                long days = jsonObject.optLong("expiresInt");
                sendLoginResponse(1, uid, days + "", "", 20, token, "");
            }
        });
    }

    /**
     * 不缓存的google登陆
     */
    protected void GoogleLogin() {
        // Only the auth code is sent back on success, so openId and expireTime are empty. The
        // failure status is sent as a string in the extra field.
        HypeUpLoginSDK.handleGoogleLoginWithoutCache(mMainActivity, new ReunionLoginListener() {
            @Override
            public void onCancel() {
                sendLoginResponse(-1, "", "", "", 20, "", "Login Cancel");
            }

            @Override
            public void onFailed(int status, String error) {
                sendLoginResponse(0, "", "", status + "", 20, "", error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String token = jsonObject.optString("authCode");
                sendLoginResponse(1, "", "", "", 20, token, "");
            }
        });
    }

    /**
     * 游客登陆
     */
    protected void GuestLogin() {
        Log.i("Unity", "GuestLogin");
        // A guest login needs no activity. Success sends back the auth code as the token and
        // userName as openId.
        HypeUpLoginSDK.handleRandomLogin(new ReunionLoginListener() {
            @Override
            public void onCancel() {
                sendLoginResponse(-1, "", "", "", 20, "", "Login cancel");
            }

            @Override
            public void onFailed(int status, String msg) {
                sendLoginResponse(0, "", "", status + "", 20, "", msg);
                // Besides the failure response, this one status code also clears the guest login
                // cache through ClearRandomCache.
                if (status == 2025) {
                    ClearRandomCache();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String token = "", openId = "";
                long time = 0;
                // getString throws if authCode is absent. The catch only logs, so the success
                // response is still sent with whatever fields were read before the exception,
                // defaulting to "", "" and 0.
                try {
                    token = jsonObject.getString("authCode");
                    time = jsonObject.optLong("expiresInt");
                    openId = jsonObject.optString("userName");

                } catch (JSONException e) {
                    Log.e("Unity", "GuestLogin failed!", e);
                }
                sendLoginResponse(1, openId, time + "", "", 20, token, "");
            }
        });
    }

    protected void BindFaceBook() {
        // Bind results use a different scale from login: 0 for success, -1 for failure with the
        // SDK error code, and -2 for cancel.
        HypeUpLoginSDK.handleRandomBindFaceBook(mMainActivity, Arrays.asList("public_profile"), new ReunionRandomBindFaceBookListener() {
            @Override
            public void onRandomBindFaceBookCancel() {
                sendBindAccountResponse(-2, 0, "Bind Cancel");
            }

            @Override
            public void onRandomBindFaceBookFailed(int errorCode, String errorMsg) {
                sendBindAccountResponse(-1, errorCode, errorMsg);
            }

            @Override
            public void onRandomBindFaceBookSuccess() {
                sendBindAccountResponse(0, 0, "");
            }
        });
    }

    /**
     * Thin wrapper over HypeUpLoginSDK.clearRandomCache. It is public, and GuestLogin also calls
     * it after one specific failure status.
     */
    public void ClearRandomCache() {
        HypeUpLoginSDK.clearRandomCache();
    }

    protected void BindGoogle() {
        HypeUpLoginSDK.handleRandomBindGoogle(mMainActivity, new ReunionBindGoogleListener() {
            @Override
            public void onBindGoogleCancel() {
                sendBindAccountResponse(-2, 0, "Bind Cancel");
            }

            @Override
            public void onBindGoogleFailed(int errorCode, String errorMsg) {
                sendBindAccountResponse(-1, errorCode, errorMsg);
            }

            @Override
            public void onBindGoogleSuccess() {
                sendBindAccountResponse(0, 0, "");
            }
        });
    }

    /**
     * Expects a JSON object with orderNo, amount, cents, userId, productId, productName and
     * notifyUrl. A missing or mistyped key throws JSONException, which is only logged, so Unity
     * gets no Pay response in that case. For example, cents 99 is passed as the price argument 99,
     * and userId 42 is passed as "42".
     */
    public void Pay(String jsonData) {
        Log.i("Unity", "pay  start ============" + jsonData);
        try {
            JSONObject data = new JSONObject(jsonData);
            String orderNo = data.getString("orderNo");
            // only checked for presence; the price is passed in cents
            data.getInt("amount");
            int cent = data.getInt("cents");
            long userId = data.getLong("userId");
            String productId = data.getString("productId");
            String productName = data.getString("productName");
            String notifyUrl = data.getString("notifyUrl");
            // The listener's results go back through sendPayResult: 1 for success, 0 for an error
            // with the SDK message, and -1 for cancel. onDealing and onFinish only log.
            HypeUpPaySDK.handleGooglePay(mMainActivity, orderNo, cent, 0, productId, productName, "qita", "", notifyUrl, null, null, userId + "", new ReunionPayListener() {

                @Override
                public void onCancel() {
                    sendPayResult(-1, "Purchase failed!", orderNo);
                }

                @Override
                public void onDealing() {
                    Log.i("Unity", "onDealing");
                }

                @Override
                public void onError(String msg) {
                    sendPayResult(0, msg, orderNo);
                }

                @Override
                public void onFinish() {
                    Log.i("Unity", "onFinish");
                }

                @Override
                public void onSuccess(String s, String s1) {
                    sendPayResult(1, "PaySuccess", orderNo);
                }
            });
        } catch (JSONException e) {
            Log.e("Unity", "payment exception!", e);
        }
    }

    public void Logout() {
        // Answers at once with result 1. No SDK logout is called here; the Logout report in
        // ReportData is a separate call.
        sendUnityResponse("Logout", new SdkProto.SdkLogoutResponse(1, ""));
    }

    public void ExitGame() {
    }

    /**
     * The payload is JSON nested in JSON. The outer SdkReportData holds a key and a data string,
     * and that data string is parsed again by the matching report method, for example
     * {"key":"Login","data":"{...}"}. Null or empty input at either level returns without
     * reporting.
     */
    void ReportData(String requestData) throws Exception {
        if (null == requestData || requestData.isEmpty()) {
            return;
        }
        SdkProto.SdkReportData data = new Gson().fromJson(requestData, SdkProto.SdkReportData.class);
        if (data.data == null || data.data.isEmpty()) {
            return;
        }
        if (RpRegister.equals(data.key)) {
            ReportGameRegister(data.data);
        } else if (RpLogin.equals(data.key)) {
            ReportGameLogin(data.data);
        } else if (RpLogout.equals(data.key)) {
            // For Logout the inner data is not parsed, yet it must still be non-empty to get past
            // the check above.
            HypeUpSDK.reportEventLogout(System.currentTimeMillis(), null);
        } else if ((RpPay.equals(data.key))) {
            ReportPaySuccess(data.data);
        }
    }

    void ReportGameRegister(String requestData) {
        SdkProto.SdkReportRegister data = new Gson().fromJson(requestData, SdkProto.SdkReportRegister.class);
        // Each event goes to both HypeUpSDK and AfSdkLogic. Each call reads
        // System.currentTimeMillis() separately, and the last argument is true only in non-debug
        // builds.
        HypeUpSDK.reportEventRegister(mMainActivity, data.userId, data.userName, data.regType, System.currentTimeMillis(), null, !DebugConfig.isDebug());
        AfSdkLogic.reportEventRegister(mMainActivity, data.userId, data.userName, data.regType, System.currentTimeMillis(), null, !DebugConfig.isDebug());
    }

    void ReportGameLogin(String requestData) {
        SdkProto.SdkReportLogin data = new Gson().fromJson(requestData, SdkProto.SdkReportLogin.class);
        HypeUpSDK.reportEventLogin(mMainActivity, data.userId, data.userName, data.loginType, System.currentTimeMillis(), null, !DebugConfig.isDebug());
        AfSdkLogic.reportEventLogin(mMainActivity, data.userId, data.userName, data.loginType, System.currentTimeMillis(), null, !DebugConfig.isDebug());
    }

    void ReportPaySuccess(String requestData) {
        SdkProto.SdkReportInfullSuccess data = new Gson().fromJson(requestData, SdkProto.SdkReportInfullSuccess.class);
        // The order number, product and amount come from the inner JSON. The purchase itself is
        // handled by Pay; this call only reports it.
        HypeUpSDK.reportEventInfullSuccess(mMainActivity, data.orderNo, System.currentTimeMillis(), data.productId, data.productName, data.amount, null, !DebugConfig.isDebug());
        AfSdkLogic.reportEventInfullSuccess(mMainActivity, data.orderNo, System.currentTimeMillis(), data.productId, data.productName, data.amount, null, !DebugConfig.isDebug());
    }


    public void Evaluate() {
        // Evaluate results use 1 for success, 0 for failure with the error message, and -1 for
        // cancel, all sent under the "Evaluate" id.
        HypeUpSDK.handleGoogleEvaluate(mMainActivity, new ReunionEvaluateListener() {
            @Override
            public void onCancel() {
                sendUnityResponse("Evaluate", new SdkProto.SdkEvaluateResponse(-1, "Cancel"));
            }

            @Override
            public void onFail(String errMsg) {
                sendUnityResponse("Evaluate", new SdkProto.SdkEvaluateResponse(0, errMsg));
            }

            @Override
            public void onSuccess() {
                sendUnityResponse("Evaluate", new SdkProto.SdkEvaluateResponse(1, ""));
            }
        });
    }

    /**
     * Returns the "price" field of the cached product details, or null when that product is
     * unknown.
     */
    public String GetProductPrice(String productId) {
        return GetSkuDetail(productId, "price");

    }

    public String GetProductCurrencyPriceCode(String productId) {

        return GetSkuDetail(productId, "price_currency_code");
    }

    /**
     * Lazy lookup: the map is fetched from the payment SDK only when the cache is null or empty. A
     * known product with no such key gives "" through optString, while an unknown product or a
     * missing map gives null. For example, GetSkuDetail("gem_1", "price") returns
     * productDetails.get("gem_1").optString("price").
     */
    protected String GetSkuDetail(String productId, String key) {
        if (productDetails == null || productDetails.isEmpty()) {
            productDetails = HypeUpPaySDK.handleGoogleProductMap();
        }
        if (productDetails != null && productDetails.containsKey(productId)) {
            JSONObject jo = productDetails.get(productId);
            if (jo != null) {
                return jo.optString(key);
            }
        }
        return null;
    }

    public String GetCampaignData() {
        // Each field is read from the AppsFlyer conversion data, and the object is serialized with
        // Gson. The campaign value is copied into both the compaign and the campaign fields.
        SdkProto.SdkCampaignData campaignData = new SdkProto.SdkCampaignData();
        campaignData.afSiteId = AfSdkLogic.GetAppsflyerConversionData("af_siteid");
        campaignData.afStatus = AfSdkLogic.GetAppsflyerConversionData("af_status");
        campaignData.compaign = AfSdkLogic.GetAppsflyerConversionData("campaign");
        campaignData.campaign = AfSdkLogic.GetAppsflyerConversionData("campaign");
        campaignData.mediaSource = AfSdkLogic.GetAppsflyerConversionData("media_source");
        campaignData.afChannel = AfSdkLogic.GetAppsflyerConversionData("af_channel");
        return new Gson().toJson(campaignData);
    }

    public String GetAppsFlyerStatus() {
        return AfSdkLogic.GetAppsflyerConversionData("af_status");
    }

    protected void SetUserInfo(String userInfo) {
        try {
            SdkProto.SdkSetUserRequest request = new Gson().fromJson(userInfo, SdkProto.SdkSetUserRequest.class);
            // The string concatenation turns userId into text, whatever its declared type. Bad
            // JSON is caught and logged, so it never reaches Unity.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId("" + request.userId);
        } catch (Exception e) {
            Log.e(TAG, "SetUserInfo", e);
        }
    }

    protected void ReportFireBaseEvent(String event) {
        if (mFirebaseAnalytics == null)
            return;
        // Events whose names start with "ad_revenue_" are dropped here and never logged through
        // this path.
        if (event.startsWith("ad_revenue_"))
        {
            return;
        }
        mFirebaseAnalytics.logEvent(event, firebaseEmptyBundle);
    }


    /**
     * Logs the named event with a fixed "USD" currency and the request's revenue as "value". Null
     * or empty input does nothing.
     */
    protected void ReportFireBaseEventV2(String dataJson) {
        if (mFirebaseAnalytics == null)
            return;
        if (dataJson != null && !dataJson.isEmpty()) {
            SdkProto.FirebaseReportData request = new Gson().fromJson(dataJson, SdkProto.FirebaseReportData.class);
            Bundle bundle = new Bundle();
            bundle.putString("currency", "USD");
            bundle.putDouble("value", request.revenue);
            mFirebaseAnalytics.logEvent(request.eventName, bundle);
        }
    }

    protected void SetFirebaseCustomKey(String dataJson) {
        if (dataJson == null || dataJson.isEmpty()) {
            return;
        }
        SdkProto.FirebaseCustomKey request = new Gson().fromJson(dataJson, SdkProto.FirebaseCustomKey.class);
        if (request == null)
            return;
        // Both keys are set together on each call, so a field left out of the JSON is still
        // written, with whatever value Gson left in it.
        com.google.firebase.crashlytics.CustomKeysAndValues customKey = new com.google.firebase.crashlytics.CustomKeysAndValues.Builder()
                .putString("level", request.level)
                .putString("scene", request.scene)
                .build();
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKeys(customKey);
    }

    protected void SendFirebaseEventLog(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        // Adds the text to the Crashlytics log that is sent with the next crash report. Null or
        // empty messages are skipped.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message);
    }


    protected void ReportAFEvent(String eventName) {
        // The same custom event goes to HypeUpSDK and to AfSdkLogic. The raw request data is used
        // as the event name, with no JSON parsing.
        HypeUpSDK.reportEventCustom(mMainActivity, eventName, System.currentTimeMillis(), g_Placeholder, !DebugConfig.isDebug());
        AfSdkLogic.reportEventCustom(mMainActivity, eventName, System.currentTimeMillis(), null, !DebugConfig.isDebug());
    }

    protected void ReportFBEvent(String event) {
        if (appEventsLogger == null)
            return;
        // The raw data string is used as the event name, with no parameters.
        appEventsLogger.logEvent(event);
    }

    protected void ReportFBPurchase(String dataJson) {
        if (dataJson == null || dataJson.isEmpty()) {
            return;
        }
        if (appEventsLogger == null)
            return;
        SdkProto.FBReportData data = new Gson().fromJson(dataJson, SdkProto.FBReportData.class);
        if (data == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        // Logs the event named in the JSON with revenue as the value to sum and a fixed "USD"
        // fb_currency parameter.
        appEventsLogger.logEvent(data.eventName, data.revenue, params);
    }


    protected void ReportFBAdImpression(String dataJson) {
        if (dataJson == null || dataJson.isEmpty()) {
            return;
        }
        if (appEventsLogger == null)
            return;
        SdkProto.SdkAdImpressionData data = new Gson().fromJson(dataJson, SdkProto.SdkAdImpressionData.class);
        if (data == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        // The event name is always "AdImpression", and the request's value is the amount.
        appEventsLogger.logEvent("AdImpression", data.value, params);
    }


    protected void ReportFbAdRevenue(String dataJson) {
        if (dataJson == null || dataJson.isEmpty()) {
            return;
        }
        if (appEventsLogger == null)
            return;
        SdkProto.SdkFbADReportData data = new Gson().fromJson(dataJson, SdkProto.SdkFbADReportData.class);
        if (data == null) {
            return;
        }
        // Ad revenue is logged as a Facebook purchase in USD. BigDecimal.valueOf goes through the
        // double's string form, so a revenue of 0.01 is logged as 0.01 and not as a long binary
        // fraction.
        appEventsLogger.logPurchase(BigDecimal.valueOf(data.revenue), Currency.getInstance("USD"));
    }

    protected void OpenFBFansPage(String pageInfo) {
        if (pageInfo == null || pageInfo.isEmpty()) {
            return;
        }
        SdkProto.OpenFBPage request = new Gson().fromJson(pageInfo, SdkProto.OpenFBPage.class);
        if (request == null)
            return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String url = request.url;
        if (!request.onlyWebview)//若为false，则跳转到APP，否则跳转网页
            url = getFBUri(mMainActivity, url, request.pageId);
        intent.setData(Uri.parse(url));
        mMainActivity.startActivity(intent);
    }

    public String getFBUri(Activity ctx, String url, String pageId) {
        final PackageManager packageManager = mMainActivity.getPackageManager();
        try {
            final PackageInfo info = packageManager.getPackageInfo(
                    "com.facebook.katana", 0);// Search if installed Facebook for
            // application
            if (info != null) {
                return "fb://page/" + pageId;
            }
        } catch (Exception e) {

        }
        try {
            final PackageInfo info = packageManager.getPackageInfo(
                    "com.facebook.lite", 0);// Search if installed Facebook Lite
            // for application
            if (info != null) {
                return "fb://page/" + pageId;
            }
        } catch (Exception e) {

        }
        return url;
    }

    protected void Share(String requestData) {
        if (null == requestData || requestData.isEmpty()) {
            return;
        }
        SdkProto.SdkShareRequest request = new Gson().fromJson(requestData, SdkProto.SdkShareRequest.class);
        if (request == null) {
            return;
        }
        // The request fields are copied onto the SDK's ShareMessage one by one, with no checks.
        // Share results go back as 1 for success, 0 for failure and -1 for cancel.
        ShareMessage shareMessage = new ShareMessage();
        shareMessage.setUrl(request.url);
        shareMessage.setVideoUrl(request.videoUrl);
        shareMessage.setHashTag(request.hashTag);
        shareMessage.setImgURl(request.imgUrl);
        shareMessage.setShareContentType(request.shareContentType);
        shareMessage.setShareMethodType(request.shareMethodType);
        HypeUpShareSDK.handleShareMessage(mMainActivity, shareMessage, new ReunionShareListener() {
            @Override
            public void onCancel() {
                Log.i("Unity", "share cancel");
                sendShareResponse(-1, "share cancel.");
            }

            @Override
            public void onFailed(String errorMsg) {
                Log.i("Unity", "share failed");
                sendShareResponse(0, errorMsg);
            }

            @Override
            public void onSuccess() {
                Log.i("Unity", "share success");
                sendShareResponse(1, "share success.");
            }
        });
    }

    void FixOrder() {
        Log.i("Unity", "FixOrder  start ============");
        // Asks the payment SDK for consumable purchase history, so that orders can be sent back to
        // Unity as a list.
        HypeUpPaySDK.handleGoogleHistoryPurchase(ProductType.CONSUME, new ReunionHistoryPayListener() {

            @Override
            public void onError(int code, String msg) {
                // On error, the response is sent as constructed, without setting result, and the
                // code and message are dropped.
                SdkProto.SdkFixOrderResponse response = new SdkProto.SdkFixOrderResponse();
                sendUnityResponse("FixOrder", response);
            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                Log.i("Unity", "FixOrder  success ============");
                SdkProto.SdkFixOrderResponse response = new SdkProto.SdkFixOrderResponse();
                response.result = 1;
                if (jsonArray == null) {
                    sendUnityResponse("FixOrder", response);
                    return;
                }
                // Null and empty entries are skipped. For example, ["A1","","B2"] gives orders
                // [A1, B2].
                for (int i = 0; i < jsonArray.length(); i++) {
                    String orderNo = jsonArray.optString(i);
                    if (orderNo != null && !orderNo.isEmpty()) {
                        response.orders.add(orderNo);
                    }
                }
                sendUnityResponse("FixOrder", response);
            }
        });
    }

    public void DeleteAccount() {
        // Account deletion goes through the SDK's logoff call. Results are 1 for success and 0 for
        // failure with the SDK message.
        HypeUpLoginSDK.handleAccountLogoff(new ReunionAccountLogoffListener() {
            @Override
            public void onAccountLogoffFail(int errorCode, String msg) {
                sendUnityResponse("DeleteAccount", new SdkProto.SdkDeleteAccountResponse(0, msg));
            }

            @Override
            public void onAccountLogoffSuccess() {
                sendUnityResponse("DeleteAccount", new SdkProto.SdkDeleteAccountResponse(1, ""));
            }
        });
    }


    void sendBindAccountResponse(int result, int errCode, String error) {
        SdkProto.SdkBindAccountResponse response = new SdkProto.SdkBindAccountResponse();
        response.result = result;
        response.errorCode = errCode;
        response.error = error;
        sendUnityResponse("BindAccount", response);
    }

    /**
     * Every login outcome is built here. The platform argument is stored in the response's age
     * field, and expireTime is accepted but not copied into the response.
     */
    void sendLoginResponse(int result, String openId, String expireTime, String extra, int platform, String token, String error) {
        SdkProto.SdkLoginResponse response = new SdkProto.SdkLoginResponse();
        response.age = platform;
        response.result = result;
        response.token = token;
        response.error = error;
        response.extraInfo = extra;
        response.openId = openId;
        sendUnityResponse("Login", response);
    }

    void sendPayResult(int result, String error, String orderNo) {
        SdkProto.SdkPayResponse response = new SdkProto.SdkPayResponse();
        response.result = result;
        response.error = error;
        response.orderNo = orderNo;
        sendUnityResponse("Pay", response);
    }

    void sendShareResponse(int result, String msg) {
        SdkProto.SdkShareResponse response = new SdkProto.SdkShareResponse();
        response.result = result;
        response.msg = msg;
        sendUnityResponse("Share", response);
    }

    /**
     * Prefers the Facebook deferred link target, then the attribution helper's deep link. It
     * returns "" instead of null when neither is set.
     */
    protected String GetDeepLinkUri() {
        if (mAppLinkTargetUrl != null && !mAppLinkTargetUrl.isEmpty()) {
            return mAppLinkTargetUrl;
        }
        String appLink = sdkhelper.AttributionHelper.getInstance().getDeepLink();
        if (null != appLink && !appLink.isEmpty())
            return appLink;
        else
            return "";
    }

    @Override
    public String handleGetData(SdkRequestData requestData) {
        if ("GetProductPrice".equals(requestData.id)) {
            return GetProductPrice(requestData.data);
        }
        if ("GetProductCurrencyPriceCode".equals(requestData.id)) {
            return GetProductCurrencyPriceCode(requestData.data);
        }
        if ("GetCampaignData".equals(requestData.id)) {
            return GetCampaignData();
        }
        if ("GetAppsFlyerStatus".equals(requestData.id)) {
            return GetAppsFlyerStatus();
        }
        if ("GetAppsFlyerConversionError".equals(requestData.id)) {
            // Both AppsFlyer debug queries are passed straight through to AfSdkLogic.
            return AfSdkLogic.GetAppsflyerConversionDebugInfo();
        }
        if ("GetAppsflyerConversionStatus".equals(requestData.id)) {
            return AfSdkLogic.GetAppsflyerConversionStatus();
        }
        if ("GetFbDeferredAppLink".equals(requestData.id)) {
            return GetDeepLinkUri();
        }
        return null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Forwarded so the HypeUp SDK receives results from the activities it starts for login,
        // binding or payment.
        HypeUpSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // In each lifecycle method the base class runs first, then HypeUpSDK gets the same
        // activity.
        HypeUpSDK.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        HypeUpSDK.onDestroy(activity);
    }


    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        HypeUpSDK.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        // onRestart is the only lifecycle forward that passes an extra argument, and that argument
        // is null.
        HypeUpSDK.onRestart(activity, null);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        HypeUpSDK.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        HypeUpSDK.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        HypeUpSDK.onStop(activity);
    }
}

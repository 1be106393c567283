/*
 * Static entry point that a game calls to start an SDK, forward activity lifecycle and result
 * callbacks, and report login, role, payment and custom events. The Activity init reads the assets
 * JSON config into AppInfo and picks the server URL from the ServerMode. It then starts
 * OrionOversea event reporting, asks the server for its config, and runs each optional adapter
 * that IAdapterFactory returns non-null. Most report and property methods check the shared static
 * mInited flag first, so that init must have finished before they forward anything. A separate
 * Application-level init records the package name for RViewHelper and guards itself with
 * mApplicationInited.
 */
package com.lanrelor.hypeup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.lanrelor.hypeup.callback.DeviceActiveConfigListener;
import com.lanrelor.hypeup.callback.InitAfListener;
import com.lanrelor.hypeup.callback.DeviceActiveRequestListener;
import com.lanrelor.hypeup.callback.ServerConfigRequestListener;
import com.lanrelor.hypeup.apiadapter.IAFAdapter;
import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.apiadapter.IAdjustAdapter;
import com.lanrelor.hypeup.apiadapter.IAdmobAdapter;
import com.lanrelor.hypeup.apiadapter.IDukAdapter;
import com.lanrelor.hypeup.apiadapter.IFacebookAdapter;
import com.lanrelor.hypeup.apiadapter.IGoogleAdapter;
import com.lanrelor.hypeup.apiadapter.IHuaweiAdapter;
import com.lanrelor.hypeup.apiadapter.ILineAdapter;
import com.lanrelor.hypeup.apiadapter.IPagsmileAdapter;
import com.lanrelor.hypeup.apiadapter.IPayerMaxAdapter;
import com.lanrelor.hypeup.apiadapter.IRuStoreAdapter;
import com.lanrelor.hypeup.apiadapter.ITwitterAdapter;
import com.lanrelor.hypeup.apiadapter.IVKAdapter;
import com.lanrelor.hypeup.apiadapter.IXLAdapter;
import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.config.ReunionConfig;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.core.config.ServerMode;
import com.lanrelor.hypeup.core.constant.CurrencyType;
import com.lanrelor.hypeup.core.constant.HypeUpAppsFlyerAdNetworkEventType;
import com.lanrelor.hypeup.core.constant.InfullType;
import com.lanrelor.hypeup.core.constant.InitStatus;
import com.lanrelor.hypeup.core.constant.ProductType;
import com.lanrelor.hypeup.core.constant.RequestCode;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.helper.BaseInfoHelper;
import com.lanrelor.hypeup.core.helper.LoginHelper;
import com.lanrelor.hypeup.core.helper.MarketHelper;
import com.lanrelor.hypeup.core.helper.RViewHelper;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.HypeUpAppsFlyerConversionListener;
import com.lanrelor.hypeup.core.listener.ReunionCommonListener;
import com.lanrelor.hypeup.core.listener.ReunionEvaluateListener;
import com.lanrelor.hypeup.core.listener.ReunionServerConfigListener;
import com.lanrelor.hypeup.logic.LogicHelper;
import com.lanrelor.hypeup.logic.RequestMsg;
import com.lanrelor.hypeup.logic.func.ActiveDeviceMsg;
import com.lanrelor.hypeup.logic.func.GetConfigMsg;
import com.lanrelor.hypeup.logic.response.GetConfigResponse;
import com.lanrelor.hypeup.util.AssetsUtil;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.hypeup.util.SPUtil;
import com.lanrelor.orion.sdk.oversea.core.config.OrionConfig;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so one process holds one SDK state, shared by every Activity that calls in.
 */
public class HypeUpSDK {
    /**
     * Set only after the assets config loads in init, and later passed to the Google login and pay
     * setup in initServerConfig; it stays null until then.
     */
    private static Activity mActivity;
    /**
     * Holds an InitStatus code: INIT_NO before init, INIT_ING while init(Activity, ReunionConfig)
     * runs, INIT_YES after it finishes; init resets it to INIT_NO on each early failure.
     */
    public static int mInited = InitStatus.INIT_NO.getCode();
    /**
     * Read here only by getServerConfigInfo, where any value other than INIT_NO counts as already
     * configured; this class never assigns it.
     */
    public static int mServerInited = InitStatus.INIT_NO.getCode();
    /**
     * Set by the Application-level init overloads so that a second call returns early.
     */
    private static boolean mApplicationInited = false;

    /**
     * 清除事件公共属性
     */
    public static void clearSuperProperties() {
        // The guard that opens most public methods: until init has set INIT_YES, the call logs and
        // returns without touching OrionOversea.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        OrionOversea.clearSuperProperties();
    }

    /**
     * 设产品信息
     */
    private static void configAppProduct(JSONArray jsonArray) {
        // A null or empty product array returns before the setters, so the sku lists and map from
        // any earlier call stay in AppInfo.
        if (jsonArray == null || jsonArray.length() < 1) {
            return;
        }
        // Consumable ids go to skuList, every other productType goes to subSkuList, and skuMap
        // holds the amount for all ids. For example, entries {id a, CONSUME, amount 5} and {id b,
        // other type, amount 9} give skuList [a], subSkuList [b] and skuMap {a:5, b:9}.
        ArrayList<String> skuList = new ArrayList<>();
        ArrayList<String> subSkuList = new ArrayList<>();
        HashMap<String, Integer> skuMap = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject productInfo = jsonArray.getJSONObject(i);
                // Any productType that is not the CONSUME code counts as a subscription-style
                // product here.
                if (productInfo.getInt("productType") == ProductType.CONSUME.getProductType()) {
                    skuList.add(productInfo.getString("productId"));
                } else {
                    subSkuList.add(productInfo.getString("productId"));
                }
                // The map is keyed by productId, so a repeated id keeps the last amount, while the
                // lists keep one entry per occurrence.
                skuMap.put(productInfo.getString("productId"), productInfo.getInt("productAmount"));
            } catch (JSONException e) {
                // A malformed entry is skipped and the loop goes on. If productAmount is missing,
                // the id is already in one of the lists but never reaches skuMap.
                e.printStackTrace();
            }
        }
        // Lists are built fully before they are stored, so AppInfo gets either the old lists or
        // the complete new ones.
        AppInfoHelper.getAppInfo().setSkuList(skuList);
        AppInfoHelper.getAppInfo().setSubSkuList(subSkuList);
        AppInfoHelper.getAppInfo().setSkuMap(skuMap);
    }

    /**
     * 设备激活
     */
    public static void deviceActive() {
        // The ActiveDeviceMsg is wrapped in a RequestMsg, and LogicHelper sends it;
        // DeviceActiveRequestListener handles the reply. No init check runs first.
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(new ActiveDeviceMsg());
        LogicHelper.handle(requestMsg, new DeviceActiveRequestListener());
    }

    /**
     * 获取AFID
     */
    public static String getAFId(Activity activity) {
        // Returns null in two cases: before init, or when the factory has no AF adapter.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return null;
        }
        // The factory returns null when no adapter for that service is registered, so each adapter
        // lookup in this class is followed by a null check.
        IAFAdapter adapterAF = IAdapterFactory.getInstance().adtAf();
        if (adapterAF == null) {
            ReunionLog.error("getAFId fail, please check import hypeup-af");
            return null;
        }
        return adapterAF.getAFId(activity);
    }

    /**
     * 返回activity
     */
    public static Activity getActivity() {
        // Null until init(Activity, ReunionConfig) gets past the config load.
        return mActivity;
    }

    /**
     * 获取clientId
     */
    public static String getClientId() {
        // Returns null before init; after init the id comes straight from OrionOversea.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return null;
        }
        return OrionOversea.getClientId();
    }

    /**
     * 获取H5事件默认属性
     */
    public static JSONObject getDefaultProperties() {
        // Only logs when init has not finished and still returns what OrionOversea gives, unlike
        // the guarded methods that return early.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
        }
        return OrionOversea.getDefaultProperties();
    }

    /**
     * 获取通知状态
     *
     * @param activity 游戏activity
     * @return true：通知打开 false：通知关闭
     */
    public static boolean getNotificationStatus(final Activity activity) {
        // 监测通知
        NotificationManagerCompat notification = NotificationManagerCompat.from(activity.getApplicationContext());
        // Reads the app-wide notification setting through the application context; activity must
        // not be null.
        return notification.areNotificationsEnabled();
    }

    /**
     * 获取服务器配置信息
     */
    public static void getServerConfigInfo(ReunionServerConfigListener reunionServerConfigListener) {
        // Any state but INIT_NO is taken as done, so the listener, if given, is called at once and
        // no request is sent.
        if (mServerInited != InitStatus.INIT_NO.getCode()) {
            if (reunionServerConfigListener != null) {
                reunionServerConfigListener.onServerInitSuccess();
            }
            return;
        }
        // Otherwise a GetConfigMsg goes through LogicHelper, and ServerConfigRequestListener wraps
        // the caller's listener, which may be null, to get the answer.
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(new GetConfigMsg());
        LogicHelper.handle(requestMsg, new ServerConfigRequestListener(reunionServerConfigListener));
    }

    /**
     * 获取事件公共属性
     */
    public static JSONObject getSuperProperties() {
        // Like getDefaultProperties, this forwards even when init has not finished.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
        }
        return OrionOversea.getSuperProperties();
    }

    /**
     * 谷歌评价
     *
     * @param activity                游戏上下文
     * @param reunionEvaluateListener sdk回调
     */
    public static void handleGoogleEvaluate(Activity activity, ReunionEvaluateListener reunionEvaluateListener) {
        // Returns before init without calling reunionEvaluateListener.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        // With no Google adapter, onFail is called on the listener, so the listener must not be
        // null on that path.
        IGoogleAdapter googleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if (googleAdapter == null) {
            ReunionLog.error("handleGoogleEvaluate fail, please check import and register hypeup-google");
            reunionEvaluateListener.onFail("handleGooglePay fail , please check import and register hypeup-google");
            return;
        }
        googleAdapter.handleGoogleEvaluate(activity, reunionEvaluateListener);
    }

    /**
     * Runs once per process. INIT_ING is set before any work, so a second call made while init
     * runs, or after it succeeds, returns at once. Each early failure sets the state back to
     * INIT_NO so init can be tried again.
     */
    public static void init(final Activity activity, final ReunionConfig reunionConfig) {
        if (mInited != InitStatus.INIT_NO.getCode()) {
            ReunionLog.i("SDK activity has init success or initing, can not reInit!");
            return;
        }
        mInited = InitStatus.INIT_ING.getCode();
        if (activity == null) {
            ReunionLog.error("Sdk activity init fail, param activity is null.");
            mInited = InitStatus.INIT_NO.getCode();
            return;
        }

        // reunionConfig must not be null, since serverDebug() is called on it here. This step goes
        // first because the following steps read the loaded values through
        // AppInfoHelper.getAppInfo().
        AppInfo appInfo = initAppConfig(activity, reunionConfig.serverDebug(), reunionConfig);// 根据服务器配置类型，初始化assets的资源
        if (appInfo == null) {
            ReunionLog.error("initAppConfig fail appInfo is null !");
            mInited = InitStatus.INIT_NO.getCode();
            return;
        }
        // After this point no step resets mInited, so only the config load can make init fail
        // quietly.
        mActivity = activity;

        // 初始化sdk配置
        initSdkConfig(activity, reunionConfig);
        // 初始化数据存储文件
        SPUtil.initSP(activity);
        // 初始化Orion相关服务
        initOrion(activity, SDKConfig.SERVER_URL, reunionConfig.getCpChannelId(), reunionConfig.serverDebug());
        //请求服务器配置信息
        getServerConfigInfo(new DeviceActiveConfigListener());

        // 初始化Twitter相关
        initTwitter(activity);
        // 初始化谷歌相关
        initFirebase(activity);
        // 初始化VK相关
        initVK(activity);
        // 初始化脸书相关
        initFaceBook(activity);
        // 初始化广告相关
        initAdmob(activity);
        //初始化华为相关
        initHuawei(activity);
        //初始化RuStore相关
        initRuStore(activity);

        // initSdkConfig has to run before initOrion, which reads SDKConfig.SERVER_URL. initOrion
        // has to run before the server request and the report helpers that go through
        // OrionOversea. BaseInfoHelper gets an InitAfListener here, at the end of the setup chain.
        BaseInfoHelper.initBaseMsg(activity, new InitAfListener(activity));

        // Set once the steps above have run, so guarded calls made by the adapter setups during
        // init still see INIT_ING and return early.
        mInited = InitStatus.INIT_YES.getCode();
        ReunionLog.info("init HypeSDK complete");
    }

    /**
     * 激活AF
     *
     * @param activity activity
     */
    public static void initAF(Activity activity, ReunionCommonListener listener) {
        // When AppInfo is missing or the AF dev key is blank, the listener is not called at all,
        // so a caller waiting for onFinish gets no callback on that path.
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // The dev key comes from the assets config loaded in init, so calling this before init
        // leaves AppInfo without it.
        if (appInfo == null || CommonUtil.isBlank(appInfo.getAfDevKey())) {
            return;
        }
        // Without the AF adapter the listener is finished at once, so a caller waiting on it can
        // go on.
        IAFAdapter adapterAF = IAdapterFactory.getInstance().adtAf();
        if (adapterAF == null) {
            listener.onFinish();
            return;
        }
        // With the adapter present, the adapter decides when to call the listener.
        adapterAF.initAF(activity, listener);
    }

    /**
     * 初始化广告相关
     *
     * @param activity mActivity
     */
    private static void initAdmob(Activity activity) {
        // Admob needs no config values here; it only has to be registered with the factory.
        IAdmobAdapter admobAdapter = IAdapterFactory.getInstance().adtAdmob();
        if (admobAdapter == null) {
            //开发者未导入Admob 不进行Admob初始化操作
            return;
        }
        admobAdapter.initAdmob(activity);
    }

    /**
     * 初始化app配置(包括TEST环境和PROD环境)
     */
    private static AppInfo initAppConfig(Context context, ServerMode serverMode, ReunionConfig reunionConfig) {
        // Returns null whenever the config cannot be read or parsed, and init treats that as a
        // failed init.
        AppInfo appInfo = null;
        JSONObject jsonObject = null;
        try {
            //使用assets json配置
            if (serverMode == ServerMode.TEST) {
                // TEST and PROD read the same assets file name. Any other ServerMode leaves
                // jsonObject null and fails below.
                jsonObject = AssetsUtil.getJSONConfig(context, SDKConfig.CONFIG_FILE_NAME);
            }
            if (serverMode == ServerMode.PROD) {
                jsonObject = AssetsUtil.getJSONConfig(context, SDKConfig.CONFIG_FILE_NAME);
            }
            // A null config object means the file could not be read into JSON.
            if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
                ReunionLog.error("initAppConfig fail, configInfo is empty !");
                return null;
            }
            // The parsed JSON and the caller's ReunionConfig both go to AppInfoHelper, which
            // builds the AppInfo returned from here.
            appInfo = AppInfoHelper.initLocalAppInfoConfig(context, jsonObject, reunionConfig);
            if (appInfo == null) {
                ReunionLog.error("initLocalAppConfig fail, appInfo is null!");
            }
        } catch (Exception e) {
            // Any exception during reading or parsing is logged, and the method returns the
            // appInfo value it had reached, which is null here.
            ReunionLog.printStackTrace(e);
        }
        return appInfo;
    }

    /**
     * 初始化脸书相关
     */
    private static void initFaceBook(Activity activity) {
        // Facebook needs no config values here; only the adapter's presence is checked.
        IFacebookAdapter adapterFacebook = IAdapterFactory.getInstance().adtFacebook();
        if (adapterFacebook == null) {
            //开发者未导入facebook 不进行facebook初始化操作
            return;
        }
        adapterFacebook.initFaceBook(activity);
    }

    /**
     * 初始化谷歌相关
     */
    private static void initFirebase(Activity activity) {
        // Firebase setup also depends only on the adapter being registered; Google login and pay
        // are set up later, in initServerConfig.
        IGoogleAdapter adapterGoogle = IAdapterFactory.getInstance().adtGoogle();
        if (adapterGoogle == null) {
            //开发者未导入google firebase 不进行谷歌初始化操作
            return;
        }
        adapterGoogle.initFirebase(activity);
    }

    /**
     * 初始化华为相关
     */
    private static void initHuawei(Activity activity) {
        // Huawei setup depends only on the adapter being registered.
        IHuaweiAdapter adapterHuawei = IAdapterFactory.getInstance().adtHuawei();
        if (adapterHuawei == null) {
            //开发者未导入huawei 不进行huawei初始化操作
            return;
        }
        adapterHuawei.initHuawei(activity);
    }

    /**
     * 初始化事件上报相关
     *
     * @param activity    Activity
     * @param serviceUrl  服务器地址
     * @param cpChannelId 渠道ID
     * @param serverMode  服务器模式
     */
    private static void initOrion(Activity activity, String serviceUrl, int cpChannelId, ServerMode serverMode) {
        // AppInfo is dereferenced without a null check, so this relies on init having loaded the
        // config first.
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        OrionConfig.builder builder = new OrionConfig.builder();
        // In TEST mode the Orion builder gets debug mode and log printing; in PROD it is built
        // with its defaults.
        if (serverMode == ServerMode.TEST) {
            builder.openDebugMode();
            builder.printLog();
        }
        // serviceUrl is the SDKConfig.SERVER_URL chosen in initSdkConfig, so this call must come
        // after it.
        OrionOversea.init(activity, builder.build(), serviceUrl, appInfo.getAppId(), appInfo.getAppVersion(), cpChannelId);
    }

    /**
     * 初始化RuStore相关
     */
    private static void initRuStore(Activity activity) {
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // Both the console application id and the deeplink scheme must be set in the config; if
        // either is blank, RuStore is skipped and an error is logged.
        if (appInfo == null || CommonUtil.isBlank(appInfo.getConsoleApplicationId()) || CommonUtil.isBlank(appInfo.getDeeplinkScheme())) {
            ReunionLog.error("initRuStore fail, please check hypeup_config.json");
            return;
        }

        // Config values are checked before the adapter, so a missing adapter is only reported when
        // RuStore is configured.
        IRuStoreAdapter iRuStoreAdapter = IAdapterFactory.getInstance().adtRuStore();
        if (iRuStoreAdapter == null) {
            ReunionLog.error("initRuStore fail, please check import and register hypeup-rustore");
            return;
        }
        // The fourth argument is passed as null.
        iRuStoreAdapter.init(activity, appInfo.getConsoleApplicationId(), appInfo.getDeeplinkScheme(), null);
    }

    /**
     * 初始化 sdk 配置文件
     */
    private static void initSdkConfig(Context context, ReunionConfig reunionConfig) {
        // Returns when reunionConfig is null, leaving SERVER_MODE, SERVER_URL and the log level
        // unchanged.
        if (reunionConfig == null) {
            return;
        }
        // In TEST mode the same fixed message is logged and also shown as a long Toast;
        // Toast.makeText needs a thread with a Looper, so this path expects the main thread.
        if (ServerMode.TEST == reunionConfig.serverDebug()) {
            ReunionLog.error("\u6ce8\u610f\uff01\u60a8\u6253\u5f00\u4e86\u53d1\u884cSDK\u7684\u6d4b\u8bd5\u6a21\u5f0f\uff0c\u8bf7\u4e0a\u7ebf\u524d\u4e00\u5b9a\u5173\u95ed\u6d4b\u8bd5\u6a21\u5f0f\uff01");
            Toast.makeText(context,
                    "\u6ce8\u610f\uff01\u60a8\u6253\u5f00\u4e86\u53d1\u884cSDK\u7684\u6d4b\u8bd5\u6a21\u5f0f\uff0c\u8bf7\u4e0a\u7ebf\u524d\u4e00\u5b9a\u5173\u95ed\u6d4b\u8bd5\u6a21\u5f0f\uff01",
                    Toast.LENGTH_LONG).show();
        }
        // The mode is stored globally before the URL is chosen, so other SDK code can read which
        // server is in use.
        SDKConfig.SERVER_MODE = reunionConfig.serverDebug();
        // TEST always uses one fixed URL and ignores the region.
        if (reunionConfig.serverDebug() == ServerMode.TEST) {
            SDKConfig.SERVER_URL = "https://sdk-test.example";
        }
        // PROD takes the URL from the config's request URL map, looked up by the region code of
        // the ReunionConfig.
        if (reunionConfig.serverDebug() == ServerMode.PROD) {
            AppInfo appInfo = AppInfoHelper.getAppInfo();
            String serverUrl;
            JSONObject serverUrlMap = appInfo.getRequestUrlMap();
            // optString returns an empty string when the region key is missing, so an unknown
            // region gives a blank URL, not an exception.
            serverUrl = serverUrlMap.optString(reunionConfig.getRegion().getCode());
            // A blank URL is only logged; it is still stored below and then passed to
            // OrionOversea.
            if (CommonUtil.isBlank(serverUrl)) {
                ReunionLog.error("[INIT FAIL] config file is unValid(4)!");
            }
            // For a ServerMode that is neither TEST nor PROD, SERVER_URL keeps its earlier value.
            SDKConfig.SERVER_URL = serverUrl;
        }
        // The log level is set last, so the messages logged above use the level that was in force
        // before this call.
        ReunionLog.setDebug(reunionConfig.printLog());
    }

    /**
     * 服务端配置信息初始化
     */
    public static void initServerConfig(GetConfigResponse getServerConfig) {
        //初始化app产品信息
        HypeUpSDK.configAppProduct(getServerConfig.getProductList());
        //初始化谷歌登录
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // Google login is set up only when the config has a Google client id and the Google
        // adapter is present.
        if (appInfo != null && !CommonUtil.isBlank(appInfo.getGoogleClientId())) {
            IGoogleAdapter adapterGoogle = IAdapterFactory.getInstance().adtGoogle();
            if (adapterGoogle == null) {
                //开发者未导入google login sdk 不进行谷歌登录的初始化操作
                ReunionLog.debug("initGoogleLogin fail, please check import and register hypeup-google");
            } else {
                // Uses the stored mActivity, not a passed one, so this relies on init having set
                // it. No callback is given.
                adapterGoogle.initGoogleLogin(mActivity, null);
            }
        }
        //初始化谷歌支付
        IGoogleAdapter adapterGooglePay = IAdapterFactory.getInstance().adtGoogle();
        // Google pay is set up whenever the adapter is present, with no config check.
        if (adapterGooglePay == null) {
            //开发者未导入google pay sdk 不进行谷歌支付的初始化操作
            ReunionLog.debug("initGooglePay fail, please check import and register hypeup-google");
        } else {
            // Also uses mActivity with no callback.
            adapterGooglePay.initGooglePay(mActivity, null);
        }
    }

    /**
     * 初始化推特配置
     */
    private static void initTwitter(Activity activity) {
        // The adapter is checked first, so a missing adapter returns without any log, while
        // missing keys produce a debug log.
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        ITwitterAdapter adapter = IAdapterFactory.getInstance().adtTwitter();
        if (adapter == null) {
            //开发者未导入Twitter 不进行Twitter初始化操作
            return;
        }

        // Both the consumer key and the consumer secret must be set.
        if (appInfo == null || CommonUtil.isBlank(appInfo.getTwitterConsumerKey())
                || CommonUtil.isBlank(appInfo.getTwitterConsumerSecret())) {
            ReunionLog.debug("initTwitter fail, please check hypeup_config.json param twitterConsumerKey and twitterConsumerSecret !");
            return;
        }
        // The keys are checked here but not passed on.
        adapter.initTwitter(activity);
    }

    /**
     * 初始化VK相关
     */
    private static void initVK(Activity activity) {
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // An unconfigured VK app id skips VK without any log; an error is logged only when VK is
        // configured but the adapter is missing.
        if (appInfo == null || CommonUtil.isBlank(appInfo.getVkAppId())) {
            //未配置VK 不进行VK初始化操作
            return;
        }
        // The adapter is only looked up once the config check above has passed.
        IVKAdapter adapterVK = IAdapterFactory.getInstance().adtVK();
        if (adapterVK == null) {
            //开发者未导入VK 不进行VK初始化操作
            ReunionLog.error("initVK fail, please check import and register hypeup-vk");
            return;
        }
        adapterVK.initVK(activity);
    }

    /**
     * 获取初始化状态
     *
     * @return boolean
     */
    public static boolean isInit() {
        // True only once init has reached INIT_YES; INIT_ING counts as not initialised.
        return mInited == InitStatus.INIT_YES.getCode();
    }

    /**
     * 跳转谷歌商店详情界面
     *
     * @param activity   当前Activity
     * @param appPkgName 跳转的应用包名
     */
    public static void launchGoogleAppDetail(Activity activity, String appPkgName) {
        // Null activity and blank package name are both rejected before MarketHelper is called.
        if (activity == null) {
            ReunionLog.error("launchGoogleAppDetail fail, param activity is null");
            return;
        }

        if (CommonUtil.isBlank(appPkgName)) {
            ReunionLog.error("launchGoogleAppDetail fail, param appPckName is null");
            return;
        }

        // The third argument is the Play Store app's package name, so MarketHelper is asked to
        // open the listing in that store.
        MarketHelper.launchAppDetail(activity, appPkgName, "com.android.vending");
    }

    /**
     * 游戏中使用 onActivityResult 传递参数，请用此方法传递  参数：   游戏activity onActivityResult 对应参数了，直接透传给sdk
     *
     * @param activity    游戏activity
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Routes each result by request code. Each branch looks up only its own adapter and
        // returns quietly when that adapter is missing.
        ReunionLog.debug("HypeUpSDK onActivityResult!");
        // Normal Google sign-in and Google binding share one handler, which is handed the code so
        // it can tell them apart.
        if (requestCode == RequestCode.REQUEST_CODE_GOOGLE.getCode() ||
                requestCode == RequestCode.REQUEST_CODE_BIND_GOOGLE.getCode()) {
            IGoogleAdapter googleAdapter = IAdapterFactory.getInstance().adtGoogle();
            if (googleAdapter == null) {
                return;
            }
            googleAdapter.onActivityResult(activity, requestCode, resultCode, data);
        } else if (requestCode == RequestCode.REQUEST_CODE_XL.getCode()) {
            IXLAdapter xlAdapter = IAdapterFactory.getInstance().adtXL();
            if (xlAdapter == null) {
                return;
            }
            xlAdapter.onActivityResult(activity, requestCode, resultCode, data);
        } else if (requestCode == RequestCode.REQUEST_CODE_PM.getCode()) {
            IPayerMaxAdapter payerMax = IAdapterFactory.getInstance().adtPayerMax();
            if (payerMax == null) {
                return;
            }
            payerMax.onActivityResult(activity, requestCode, resultCode, data);
        } else if (requestCode == RequestCode.REQUEST_CODE_PS.getCode()) {
            IPagsmileAdapter ps = IAdapterFactory.getInstance().adtPS();
            if (ps == null) {
                return;
            }
            ps.onActivityResult(activity, requestCode, resultCode, data);
        } else if (requestCode == RequestCode.REQUEST_CODE_LINE.getCode()) {
            ILineAdapter line = IAdapterFactory.getInstance().adtLine();
            if (line == null) {
                return;
            }
            line.onActivityResult(activity, requestCode, resultCode, data);
        } else if (requestCode == RequestCode.REQUEST_CODE_HUAWEI_LOGIN.getCode() ||
                requestCode == RequestCode.REQUEST_CODE_HUAWEI_INFULl.getCode()) {
            IHuaweiAdapter huaweiAdapter = IAdapterFactory.getInstance().adtHuawei();
            if (huaweiAdapter == null) {
                return;
            }
            huaweiAdapter.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            // Codes not matched above fall through here. The Duk adapter sees only its own code,
            // but the Twitter adapter, when present, is given every code that reaches this branch.
            if (requestCode == RequestCode.REQUEST_CODE_DUK.getCode()) {
                IDukAdapter dukAdapter = IAdapterFactory.getInstance().adtDuk();
                if (dukAdapter != null) {
                    dukAdapter.onActivityResult(activity, requestCode, resultCode, data);
                }
            }

            // Twitter gets the call even after Duk has handled the result.
            ITwitterAdapter twitterAdapter = IAdapterFactory.getInstance().adtTwitter();
            if (twitterAdapter != null) {
                twitterAdapter.onActivityResult(activity, requestCode, resultCode, data);
            }

            // Because && binds tighter than ||, the adapter null check applies only to the share
            // and messenger codes; the plain Facebook code enters the block on its own.
            IFacebookAdapter facebookAdapter = IAdapterFactory.getInstance().adtFacebook();
            if (facebookAdapter != null && (requestCode == RequestCode.REQUEST_CODE_FACEBOOK_SHARE.getCode()
                    || requestCode == RequestCode.REQUEST_CODE_FACEBOOK_MESSENGER.getCode())
                    || requestCode == RequestCode.REQUEST_CODE_FACEBOOK.getCode()) {
                // Any exception from the Facebook adapter is caught and logged, so a failure there
                // does not reach the game's onActivityResult.
                try {
                    facebookAdapter.onActivityResult(activity, requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    ReunionLog.error("HypeUpSDK onActivityResult error:", e.getMessage());
                }
            }
        }
    }

    /**
     * 调用 Orion 的 onCreate 回调，以下对应原有 activity 对应生命周期回调
     *
     * @param activity
     */
    public static void onCreate(Activity activity) {
        ReunionLog.debug("HypeUpSDK onCreate!");
        // This overload only notifies OrionOversea; the Bundle overload further down also passes
        // the launch intent to RuStore.
        OrionOversea.onCreate(activity);
    }

    /**
     * 调用 Orion 的 onDestroy 回调
     *
     * @param activity
     */
    public static void onDestroy(Activity activity) {
        ReunionLog.debug("HypeUpSDK onDestroy!");
        OrionOversea.onDestroy(activity);
    }

    /**
     * 将 onNewIntent 传递给 RuStore
     */
    public static void onNewIntent(Intent intent) {
        ReunionLog.debug("HypeUpSDK onNewIntent!");
        // With no RuStore adapter, the intent is ignored.
        IRuStoreAdapter iRuStoreAdapter = IAdapterFactory.getInstance().adtRuStore();
        if (iRuStoreAdapter == null) {
            return;
        }
        iRuStoreAdapter.onNewIntent(intent);
    }

    /**
     * 调用 Orion 的 onPause 回调
     *
     * @param activity
     */
    public static void onPause(Activity activity) {
        ReunionLog.debug("HypeUpSDK onPause!");
        OrionOversea.onPause(activity);
    }

    /**
     * 调用 Orion 的 onRestart 回调
     *
     * @param activity
     */
    public static void onRestart(Activity activity, JSONObject properties) {
        ReunionLog.debug("HypeUpSDK onRestart!");
        // Only the activity reaches OrionOversea; the properties argument is not used.
        OrionOversea.onRestart(activity);
    }

    /**
     * 调用 Orion 的 onResume 和 XL 的 onResume 回调，以下对应原有 activity 对应生命周期回调
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        ReunionLog.debug("HypeUpSDK onResume!");
        // OrionOversea is told first in every case; the XL adapter is resumed only after that.
        OrionOversea.onResume(activity);

        IXLAdapter adapter = IAdapterFactory.iAdapterFactory.adtXL();
        if (adapter == null) {
            return;
        }
        // XL is resumed only when LoginHelper holds a user id other than its default, that is,
        // after a login has set one.
        if (LoginHelper.getUserId() != LoginHelper.DEFAULT_USER_ID) {
            adapter.onResume(activity);
        }
    }

    /**
     * 调用 Orion 的 onStart 回调，用于事件中，对应原有 activity 对应生命周期回调
     *
     * @param activity
     */
    public static void onStart(Activity activity) {
        ReunionLog.debug("HypeUpSDK onStart!");
        OrionOversea.onStart(activity);
    }

    /**
     * 调用 Orion 的 onStop 回调，用于事件中，对应原有 mActivity 对应生命周期回调
     *
     * @param activity
     */
    public static void onStop(Activity activity) {
        ReunionLog.debug("HypeUpSDK onStop!");
        OrionOversea.onStop(activity);
    }

    /**
     * 打开APP通知权限配置界面
     *
     * @param activity 游戏activity
     */
    public static void openNotificationConfigView(Activity activity) {
        try {
            // Opens the system app-details settings page for this app, where the user can change
            // notification permission.
            Intent intent = new Intent();
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK is added so the settings page starts in its own task.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a package-scheme URI from this app's package name, which selects the page for
            // this app.
            Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            // Any exception while building or starting the intent, such as no activity being able
            // to handle it, is caught and logged.
            safeStartActivity(activity, intent);
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * 注册AF attribution data获取监听器
     */
    public static void registerConversionListener(Activity activity, HypeUpAppsFlyerConversionListener hypeUpAppsFlyerListener) {
        // No init check here; with no AF adapter the listener is never registered and gets no
        // attribution data.
        IAFAdapter adapterAF = IAdapterFactory.getInstance().adtAf();
        if (adapterAF == null) {
            return;
        }
        adapterAF.registerConversionListener(activity, hypeUpAppsFlyerListener);
    }

    /**
     * 上报生点击游戏事件 满足AF点击游戏事件（AF_CLICK_GAME）上报条件上报)
     *
     * @param activity           游戏activity
     * @param ts                 生成点击游戏事件时间戳（13位长度）
     * @param reunionExtraParams 额外参数
     */
    public static void reportAFEventClickGame(Activity activity, long ts, final JSONObject reunionExtraParams) {
        // The AF report methods below send straight to ReportHelper with no init check, so any
        // checks happen there.
        ReportHelper.reportAFEventClickGame(activity, ts, reunionExtraParams);
    }

    /**
     * 上报首次登陆事件 满足AF首次登陆事件（AF_FIRST_LOGIN）上报条件上报)
     *
     * @param activity           游戏activity
     * @param userId             玩家ID
     * @param loginType          登录类型
     * @param openId             第三方id, 可为空字符串
     * @param ts                 登录时间戳
     * @param reunionExtraParams 额外参数
     */
    public static void reportAFEventFirstLogin(Activity activity, String userId, int loginType, String openId, long ts, final JSONObject reunionExtraParams) {
        // openId may be an empty string here.
        ReportHelper.reportAFEventFirstLogin(activity, userId, loginType, openId, ts, reunionExtraParams);
    }

    /**
     * 上报游戏结束事件 例如关卡结束时触发事件；满足AF关卡结束事件（AF_GAME_END）上报条件上报)
     *
     * @param activity           游戏activity
     * @param userId             玩家ID
     * @param ts                 游戏结束时间戳
     * @param reunionExtraParams 额外参数
     */
    public static void reportAFEventGameEnd(Activity activity, String userId, long ts, final JSONObject reunionExtraParams) {
        ReportHelper.reportAFEventGameEnd(activity, userId, ts, reunionExtraParams);
    }

    /**
     * 上报游戏开始事件  例如新手教学、第一关、第一个任务开始时触发事件；满足AF关卡开始事件（AF_GAME_START）上报条件上报)
     *
     * @param activity           游戏activity
     * @param userId             玩家ID
     * @param ts                 游戏开始时间戳
     * @param reunionExtraParams 额外参数
     */
    public static void reportAFEventGameStart(Activity activity, String userId, long ts, final JSONObject reunionExtraParams) {
        ReportHelper.reportAFEventGameStart(activity, userId, ts, reunionExtraParams);
    }


    /**
     * 上报等级提升事件 注意：当游戏等级有变化时触发事件；满足AF等级提升事件（AF_LEVEL_ACHIEVED）上报条件上报)
     *
     * @param activity           游戏activity
     * @param userId             玩家ID
     * @param level              等级
     * @param vipLevel           VIP等级
     * @param ts                 等级提升时间戳
     * @param reunionExtraParams 额外参数
     */
    public static void reportAFEventLevelAchieved(Activity activity, String userId, int level, int vipLevel, long ts, final JSONObject reunionExtraParams) {
        ReportHelper.reportAFEventLevelAchieved(activity, userId, level, vipLevel, ts, reunionExtraParams);
    }

    /**
     * Adjust事件上报
     *
     * @param eventToken    埋点的eventToken
     * @param eventName     埋点的eventName
     * @param currencyCode  收入相关的币种或验证第三方ID的唯一值
     * @param value         收入相关的金额或第三方返回的验证码
     * @param transactionID 订单ID
     * @param parameters    需要传递的参数
     * @param eventCallback 回调参数
     */
    public static void reportAdjustEvent(String eventToken, String eventName, String currencyCode, Double value,
                                         String transactionID, HashMap<String, String> parameters, HashMap<String, String> eventCallback) {
        // Adjust events need only the adapter; no init check runs, and with no adapter the event
        // is dropped quietly.
        IAdjustAdapter adapterAdjust = IAdapterFactory.getInstance().adtAdjust();
        if (adapterAdjust == null) {
            return;
        }
        adapterAdjust.reportAdjustEvent(eventToken, eventName, currencyCode, value, transactionID, parameters, eventCallback);
    }

    /**
     * 上报广告收益 af 广告sdk 调用
     *
     * @param monetizationNetwork 广告平台
     * @param mediationNetwork    广告mediationNetwork
     * @param eventType           广告事件类型
     * @param placementId         事件ID（key）
     * @param adUnitId            adUnitId
     * @param currencyCode        币种，CNY USD等
     * @param adFormat            adFormat
     * @param revenue             revenue
     */
    public static void reportAfAdRevenue(String monetizationNetwork, String mediationNetwork, HypeUpAppsFlyerAdNetworkEventType eventType, String placementId,
                                         String adUnitId, @NonNull String currencyCode, @NonNull String adFormat, @NonNull Double revenue) {
        // Unlike registerConversionListener, AF ad revenue is gated on init.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        IAFAdapter adapterAF = IAdapterFactory.getInstance().adtAf();
        if (adapterAF == null) {
            ReunionLog.error("reportEventRegister fail, please check import and register hypeup-af");
            return;
        }
        adapterAF.reportAfAdRevenue(monetizationNetwork, mediationNetwork, eventType, placementId, adUnitId, currencyCode, adFormat, revenue);
    }

    /**
     * 上报APP退出事件（退出游戏时触发）
     *
     * @param ts                 事件触发的时间戳，精度为 ms
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventAppExit(long ts, final JSONObject reunionExtraParams) {
        // Dropped before init; forwarded to OrionOversea unchanged afterwards.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        OrionOversea.reportEventAppExit(ts, reunionExtraParams);
    }

    /**
     * 上报绑定手机号事件
     *
     * @param mobile             手机号
     * @param ts                 绑定手机号时间戳（精度为ms）
     * @param reunionExtraParams 额外参数
     */
    public static void reportEventBindMobile(String mobile, long ts, JSONObject reunionExtraParams) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        // A blank mobile number is rejected, and only after the init check has passed.
        if (CommonUtil.isBlank(mobile)) {
            ReunionLog.error("reportEventBindMobile fail , param mobile is null");
            return;
        }
        OrionOversea.reportEventBindMobile(mobile, ts, reunionExtraParams);
    }

    /**
     * 上报创建角色事件, 角色：当用户创建游戏角色时候触发事件
     *
     * @param roleId             角色ID
     * @param roleName           角色昵称
     * @param ts                 角色创建时间戳
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventCreateRole(String roleId, String roleName, long ts, final JSONObject reunionExtraParams) {
        // Only logs before init and still forwards; the role events below follow the same pattern.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
        }
        OrionOversea.reportEventCreateRole(roleId, roleName, ts, reunionExtraParams);
    }

    /**
     * 自定义上报事件
     *
     * @param activity     游戏activity
     * @param ts           事件触发时间戳
     * @param reunionEvent 事件可选参数
     */
    public static void reportEventCustom(Activity activity, String eventName, long ts, final JSONObject reunionEvent, boolean realTimeReport) {
        // Checks run in order: init, then a non-blank event name, then a non-null event object. A
        // null event object is rejected here, not replaced with an empty one.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (CommonUtil.isBlank(eventName)) {
            ReunionLog.error("reportEventCustom fail, eventName is blank!");
            return;
        }
        if (reunionEvent == null) {
            ReunionLog.error("reportEventCustom fail, extraInfo is null!");
            return;
        }
        ReportHelper.reportEventCustom(activity, eventName, ts, reunionEvent, realTimeReport);
    }

    /**
     * 上报取消支付事件（如玩家调起内购界面点击取消按钮时触发事件）
     *
     * @param cporderID          游戏侧订单号
     * @param ts                 游戏订单取消时间戳
     * @param product_ID         游戏侧产品编号
     * @param product_Name       游戏侧商品名称
     * @param product_count      单次订单购买产品数量
     * @param product_price      游戏侧单个产品价格，美元为单位
     * @param product_price_CNY  游戏侧单个产品价格，CNY为单位
     * @param product_price_USD  游戏侧单个产品价格，USD为单位
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventInfullCancel(String cporderID, long ts, String product_ID, String product_Name, int product_count,
                                               int product_price, int product_price_CNY, int product_price_USD, final JSONObject reunionExtraParams) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        // Payment cancel and request both need an order number, a product id and a USD price above
        // zero. For example, product_price_USD 0 is rejected even when the other prices are set.
        if (CommonUtil.isBlank(cporderID)) {
            ReunionLog.error("reportEventInfullCancel fail, cpOrderNo can not be null !");
            return;
        }
        if (CommonUtil.isBlank(product_ID)) {
            ReunionLog.error("reportEventInfullCancel fail, productId can not be null !");
            return;
        }
        // Only the USD price is range-checked; product_price, product_price_CNY and product_count
        // are passed on as they are.
        if (product_price_USD <= 0) {
            ReunionLog.error("reportEventInfullCancel fail, amount <= 0 !");
            return;
        }

        // A null extras object is replaced with a new empty JSONObject, so OrionOversea always
        // gets a non-null object.
        OrionOversea.reportEventInfullCancel(cporderID, ts, product_ID, product_Name, product_count, product_price, product_price_CNY, product_price_USD,
                null == reunionExtraParams ? new JSONObject() : reunionExtraParams);
    }

    /**
     * 上报支付请求事件
     *
     * @param cporderID          游戏侧订单号
     * @param ts                 游戏订单请求时间戳
     * @param product_ID         游戏侧产品编号
     * @param product_Name       游戏侧商品名称
     * @param product_count      单次订单购买产品数量
     * @param product_price      游戏侧单个产品价格，美元为单位
     * @param product_price_CNY  游戏侧单个产品价格，CNY为单位
     * @param product_price_USD  游戏侧单个产品价格，USD为单位
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventInfullRequest(String cporderID, long ts, String product_ID, String product_Name, int product_count,
                                                int product_price, int product_price_CNY, int product_price_USD, final JSONObject reunionExtraParams) {
        // Same checks as the cancel report: init, order number, product id, then USD price above
        // zero.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (CommonUtil.isBlank(cporderID)) {
            ReunionLog.error("reportEventInfullRequest fail, cpOrderNo can not be null !");
            return;
        }
        if (CommonUtil.isBlank(product_ID)) {
            ReunionLog.error("reportEventInfullRequest fail, productId can not be null !");
            return;
        }
        if (product_price_USD <= 0) {
            ReunionLog.error("reportEventInfullRequest fail, amount <= 0 !");
            return;
        }
        OrionOversea.reportEventInfullRequest(cporderID, ts, product_ID, product_Name, product_count, product_price, product_price_CNY, product_price_USD,
                null == reunionExtraParams ? new JSONObject() : reunionExtraParams);
    }

    /**
     * 上报支付成功事件
     *
     * @param activity           游戏activity
     * @param cporderID          游戏侧订单号
     * @param ts                 游戏订单支付成功时间戳
     * @param product_ID         游戏侧产品编号
     * @param product_Name       游戏侧商品名称
     * @param product_count      单次订单购买产品数量
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     * @param realTimeReport     是否立即上报
     */
    public static void reportEventInfullSuccess(Activity activity, String cporderID, long ts, String product_ID, String product_Name, int product_count,
                                                final JSONObject reunionExtraParams, boolean realTimeReport) {
        // This overload checks product_count instead of price, so a count of 0 or less is
        // rejected.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (CommonUtil.isBlank(cporderID)) {
            ReunionLog.error("reportEventInfullSuccess fail, cpOrderNo can not be null !");
            return;
        }
        if (CommonUtil.isBlank(product_ID)) {
            ReunionLog.error("reportEventInfullSuccess fail, productId can not be null !");
            return;
        }
        if (product_count <= 0) {
            ReunionLog.error("reportEventInfullSuccess fail, amount <= 0 !");
            return;
        }
        // Null extras become an empty JSONObject before the hand-off.
        final JSONObject mReunionExtraParams = null == reunionExtraParams ? new JSONObject() : reunionExtraParams;
        // Currency is fixed to USD and the payment type to the Google type; the overload below
        // lets the caller pick both.
        ReportHelper.reportEventInfullSuccess(activity, cporderID, ts, product_ID, product_Name, product_count, CurrencyType.USD.getCurrencyType(),InfullType.GOOGLE_INFULL.getInfullType(), mReunionExtraParams, realTimeReport);

    }

    /**
     * 上报登录成功事件
     *
     * @param activity           游戏activity
     * @param userId             玩家ID
     * @param openId             第三方平台id
     * @param loginType          登录方式
     * @param ts                 登录时间戳
     * @param reunionExtraParams 额外参数
     */
    public static void reportEventLogin(Activity activity, String userId, String openId, int loginType, long ts,
                                        final JSONObject reunionExtraParams, boolean realTimeReport) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (CommonUtil.isBlank(userId)) {
            ReunionLog.error("reportEventLogin fail , param cpUserId is null");
            return;
        }
        // The timestamp must be at least 1, so 0 and negative values are rejected.
        if (ts < 1) {
            ReunionLog.error("reportEventLogin fail , param loginTime is null");
            return;
        }
        // The user id is stored and reported before XL setup and the config request, so they see
        // the logged-in user.
        LoginHelper.setCpUserId(userId);
        LoginHelper.reportHyLogin(userId);

        //激活XL
        IXLAdapter adapterXL = IAdapterFactory.iAdapterFactory.adtXL();
        // XL is set up again on every successful login report when the adapter is present.
        if (adapterXL != null) {
            adapterXL.initXL(activity);
        }

        // 获取一次服务器配置信息
        getServerConfigInfo(null);
        // Called with a null listener, getServerConfigInfo does nothing once the server config
        // state has left INIT_NO; otherwise it sends a new config request. The login event itself
        // goes through ReportHelper last.
        ReportHelper.reportEventLogin(activity, userId, openId, loginType, ts, reunionExtraParams, realTimeReport);
    }

    /**
     * 上报登出事件（玩家主动登出）
     *
     * @param ts                 账号退出时间戳
     * @param reunionExtraParams 其他可选参数
     */
    public static void reportEventLogout(long ts, JSONObject reunionExtraParams) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        // The logout event goes to OrionOversea first, and the user id is cleared only after that.
        OrionOversea.reportEventLogout(ts, reunionExtraParams);
        // An empty id is written in place of the logged-in user id; setting a new one is left to
        // the next login report.
        OrionOversea.setCpUserId("");
    }

    /**
     * 上报注册事件
     *
     * @param activity           游戏activity
     * @param userId             玩家ID
     * @param openId             第三方id, 可为空字符串
     * @param registerType       登录方式
     * @param ts                 注册时间戳
     * @param reunionExtraParams 额外参数
     */
    public static void reportEventRegister(Activity activity, String userId, String openId, int registerType, long ts,
                                           final JSONObject reunionExtraParams, boolean realTimeReport) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (CommonUtil.isBlank(userId)) {
            ReunionLog.error("reportEventRegister fail , param cpUserId is null");
            return;
        }
        // Same timestamp rule as the login report: values below 1 are rejected.
        if (ts < 1) {
            ReunionLog.error("reportEventRegister fail , param loginTime is null");
            return;
        }
        ReportHelper.reportEventRegister(activity, userId, openId, registerType, ts, reunionExtraParams, realTimeReport);
    }

    /**
     * 上报角色登录事件
     *
     * @param roleId             角色ID
     * @param role_Name          角色昵称
     * @param ts                 角色登录时间戳
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventRoleLogin(String roleId, String role_Name, long ts, final JSONObject reunionExtraParams) {
        // Before init this only logs and still forwards the role login.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
        }
        OrionOversea.reportEventRoleLogin(roleId, role_Name, ts, reunionExtraParams);
    }

    /**
     * 上报角色登出事件（玩家下线）
     *
     * @param ts                 角色登出时间戳
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventRoleLogout(long ts, final JSONObject reunionExtraParams) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
        }
        OrionOversea.reportEventRoleLogout(ts, reunionExtraParams);
    }

    /**
     * 上报角色属性更新事件 由于充值、升级等情况产生的人物角色属性值更新时触发
     *
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     * @param ts                 角色属性更新触发的时间戳，精度为 ms
     */
    public static void reportEventRoleSet(final JSONObject reunionExtraParams, long ts) {
        // The arguments go to OrionOversea in the same order as this method's parameters.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
        }
        OrionOversea.reportEventRoleSet(reunionExtraParams, ts);
    }

    /**
     * 上报用户属性更新事件 游戏过程中由于用户属性值更新时触发
     *
     * @param ts                 用户属性更新触发的时间戳，精度为 ms
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventUserSet(long ts, final JSONObject reunionExtraParams) {
        // This overload returns before init, while the (JSONObject, long) overload below only logs
        // and still forwards; both end in the same OrionOversea call.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        // The arguments are swapped into the extras-first order that OrionOversea expects.
        OrionOversea.reportEventUserSet(reunionExtraParams, ts);
    }

    /**
     * 设置公共属性（H5事件用）
     */
    public static void setSuperProperties(JSONObject properties) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        // A null properties object is rejected, not replaced with an empty one.
        if (properties == null) {
            ReunionLog.error("setSuperProperties fail, param jsonObject is null");
            return;
        }
        OrionOversea.setSuperProperties(properties);
    }

    /**
     * 删除公共属性
     *
     * @param name
     */
    public static void unsetSuperProperties(String name) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        OrionOversea.unsetSuperProperties(name);
    }

    /**
     * Besides notifying OrionOversea, this overload passes RuStore the Intent that started the
     * activity and the saved state Bundle, which Android passes as null on a first launch.
     */
    public static void onCreate(Activity activity, Bundle data) {
        ReunionLog.debug("HypeUpSDK onCreate!");
        OrionOversea.onCreate(activity);

        // With no RuStore adapter, only the Orion notification happens.
        IRuStoreAdapter iRuStoreAdapter = IAdapterFactory.getInstance().adtRuStore();
        if (iRuStoreAdapter == null) {
            return;
        }
        iRuStoreAdapter.onCreate(activity.getIntent(), data);
    }

    /**
     * 上报用户属性设置
     *
     * @param customProperties
     * @param timestamp
     */
    public static void reportEventUserSet(JSONObject customProperties, long timestamp) {
        // Forwards even before init.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
        }
        OrionOversea.reportEventUserSet(customProperties, timestamp);
    }

    /**
     * 上报支付成功事件
     *
     * @param activity           游戏activity
     * @param cporderID          游戏侧订单号
     * @param ts                 游戏订单支付成功时间戳
     * @param product_ID         游戏侧产品编号
     * @param product_Name       游戏侧商品名称
     * @param product_count      单次订单购买产品数量
     * @param currencyType       币种
     * @param infullType         支付类型
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     * @param realTimeReport     是否立即上报
     */
    public static void reportEventInfullSuccess(Activity activity, String cporderID, long ts, String product_ID, String product_Name, int product_count, CurrencyType currencyType,
                                                InfullType infullType, final JSONObject reunionExtraParams, boolean realTimeReport) {
        // Same checks as the fixed-USD overload, but the caller's enum values supply the currency
        // and payment type codes; both must be non-null because their getters are called.
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (CommonUtil.isBlank(cporderID)) {
            ReunionLog.error("reportEventInfullSuccess fail, cpOrderNo can not be null !");
            return;
        }
        if (CommonUtil.isBlank(product_ID)) {
            ReunionLog.error("reportEventInfullSuccess fail, productId can not be null !");
            return;
        }
        if (product_count <= 0) {
            ReunionLog.error("reportEventInfullSuccess fail, amount <= 0 !");
            return;
        }
        // Null extras become an empty JSONObject.
        final JSONObject mReunionExtraParams = null == reunionExtraParams ? new JSONObject() : reunionExtraParams;

        ReportHelper.reportEventInfullSuccess(activity, cporderID, ts, product_ID, product_Name, product_count, currencyType.getCurrencyType(), infullType.getInfullType(),mReunionExtraParams, realTimeReport);
    }

    /**
     * 上报支付成功事件
     *
     * @param cporderID          游戏侧订单号
     * @param ts                 游戏订单支付成功时间戳
     * @param product_ID         游戏侧产品编号
     * @param product_Name       游戏侧商品名称
     * @param product_count      单次订单购买产品数量
     * @param product_price      游戏侧单个产品价格，美元为单位
     * @param product_price_CNY  游戏侧单个产品价格，CNY为单位
     * @param product_price_USD  游戏侧单个产品价格，USD为单位
     * @param reunionExtraParams 附加数据，JSON格式，如{“param1”:value1}
     */
    public static void reportEventInfullSuccess(String cporderID, long ts, String product_ID, String product_Name, int product_count,
                                                int product_price, int product_price_CNY, int product_price_USD, final JSONObject reunionExtraParams) {
        if (mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (CommonUtil.isBlank(cporderID)) {
            ReunionLog.error("reportEventInfullSuccess fail, cpOrderNo can not be null !");
            return;
        }
        if (CommonUtil.isBlank(product_ID)) {
            ReunionLog.error("reportEventInfullSuccess fail, productId can not be null !");
            return;
        }
        // This form goes straight to OrionOversea, not ReportHelper, and checks the USD price, not
        // the count.
        if (product_price_USD <= 0) {
            ReunionLog.error("reportEventInfullSuccess fail, amount <= 0 !");
            return;
        }
        // Null extras are replaced here, as in the cancel and request reports.
        OrionOversea.reportEventInfullSuccess(cporderID, ts, product_ID, product_Name, product_count, product_price, product_price_CNY, product_price_USD,
                null == reunionExtraParams ? new JSONObject() : reunionExtraParams);
    }

    /**
     * Records the package name for RViewHelper and marks the Application init as done; a null
     * application is rejected and leaves the flag false.
     */
    public static void init(Application application, String packageName) {
        if (mApplicationInited) {
            ReunionLog.i("SDK application has init success, can not reInit!");
            return;
        }
        if (application == null) {
            ReunionLog.error("Sdk application init fail, param application is null.");
            return;
        }
        RViewHelper.initPackageName(packageName);
        mApplicationInited = true;
    }

    /**
     * Like the two-argument form, but also starts Adjust with the given server mode. The done flag
     * is set only when the Adjust adapter exists, so without it a later call runs the setup again.
     */
    public static void init(Application application, String packageName, ServerMode serverMode) {
        if (mApplicationInited) {
            ReunionLog.i("SDK application has init success, can not reInit!");
            return;
        }
        if (application == null) {
            ReunionLog.error("Sdk application init fail, param application is null.");
            return;
        }
        RViewHelper.initPackageName(packageName);

        IAdjustAdapter adapterAdjust = IAdapterFactory.getInstance().adtAdjust();
        if (adapterAdjust == null) {
            return;
        }
        adapterAdjust.initAdjust(application, serverMode);
        mApplicationInited = true;
    }

    // 记录调用日志后启动 Activity，intent 为空时不启动
    public static void safeStartActivity(Activity activity, Intent intent) {
        // A fixed debug line is logged on every call, before the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent means nothing is started.
        if (intent == null) {
            return;
        }
        // activity must not be null; startActivity throws when no activity matches the intent, and
        // callers such as openNotificationConfigView catch that.
        activity.startActivity(intent);
    }
}

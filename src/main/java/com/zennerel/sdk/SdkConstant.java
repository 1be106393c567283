/*
 * Holds the shared log tag and a set of string keys named after SDK operations such as login,
 * payment, ads and analytics events. Each key is a plain literal, and most keys equal their
 * constant's name. In this code the FUS_ constants are read only by Init, which joins the string
 * ones with the sum of the int ones and logs a line. SdkManager.initialize calls Init before
 * anything else. SdkManager and ULog also take their TAG from here, so every log line in the
 * package uses one tag.
 */
package com.zennerel.sdk;

import android.util.Log;

public class SdkConstant {

    /**
     * These int and string FUS_ values are used only to build the text in Init, and nothing else
     * here reads them.
     */
    public static final int FUS_BOTTOM = 231242344;
    public static final int FUS_TOP = 3448109;
    public static final int FUS_ABOUT = 9567;
    public static final String FUS_active = "FUS_active";
    public static final int FUS_TOKEN = 23344;
    public static final String FUS_admission = "FUS_admission";
    public static final String FUS_account = "FUS_account";
    public static final String FUS_achievement = "achievement";
    public static final String FUS_actual = "FUS_actual";
    public static final String FUS_actually = "FUS_actually";
    public static final String FUS_advance = "FUS_advance";
    public static final int FUS_absolute = 14667;
    public static final String FUS_administration = "FUS_administration";
    public static final int FUS_accompany = 257657;
    public static final int FUS_accept = 5346;


    /**
     * Log的Tag统一设置为此
     */
    public static final String TAG = "Unity";

    //以下定义和C#层相对应

    /**
     * 登录
     */
    public static final String SdkLogin = "SdkLogin";

    /**
     * 游客登录
     */
    public static final String GuestLogin = "GuestLogin";

    /**
     * 绑定
     */
    public static final String BindAccount = "BindAccount";
    public static final String OrientationRotation = "OrientationRotation";

    public static final String GetUserConsent = "GetUserConsent";

    public static final String ExitGame = "ExitGame";

    /**
     * 分享
     */
    public static final String Share = "Share";

    public static final String GetCampaignData = "GetCampaignData";

    public static final String GetOsApILevel = "GetOsApILevel";

    public static final String GetSelfPackageName = "GetSelfPackageName";

    public static final String Login = "Login";
    public static final String Logout = "Logout";
    /**
     * Unlike most neighbours, the value is lower snake case rather than the constant's own name,
     * so anything comparing against it must use this exact text.
     */
    public static final String ClearGuestCache = "clear_guest_cache";
    public static final String Pay = "Pay";
    public static final String SetUser = "SetUser";

    public static final String ReportUserSet = "ReportUserSet";

    public static final String DeleteAccount = "DeleteAccount";

    public static final String GetSelfAppSign = "GetSelfAppSign";

    /**
     * Firebase事件上报
     */
    public static final String FirebaseEvent = "FirebaseEvent";
    /**
     * Firebase事件上报2
     */
    public static final String FirebaseEventV2 = "FirebaseEventV2";
    /**
     * Firebase自定义key
     */
    public static final String SetFirebaseKey = "SetFirebaseKey";
    /**
     * 开启log广告收益上报
     */
    public static final String OpenLogAdRevenue = "OpenLogAdRevenue";

    /**
     * 获取收入记录
     */
    public static final String GetFirstAdRevenue = "GetFirstAdRevenue";

    /**
     * openfbfans
     */
    public static final String OpenFBFans = "OpenFBFans";
    /**
     * ReportData
     */
    public static final String ReportData = "ReportData";

    /**
     * AF
     */
    public static final String AFEvent = "AFEvent";
    /**
     * AFErrorMessage
     */
    public static final String AFErrorMessage = "AFErrorMessage";

    public static final String SetAppsFlyerDistinctId = "SetAppsFlyerDistinctId";
    public static final String GetVersionCode = "GetVersionCode";
    public static final String GetOsVersion = "GetOsVersion";
    public static final String GetMacAddress = "GetMacAddress";
    public static final String GetProductPrice = "GetProductPrice";
    public static final String GetProductCurrencyPriceCode = "GetProductCurrencyPriceCode";
    public static final String GetFcmToken = "GetFcmToken";
    /**
     * FBEvent
     */
    public static final String FBEvent = "FBEvent";
    /**
     * FBPurchase
     */
    public static final String FBPurchase = "FBPurchase";
    /**
     * GetFbDeferredAppLink
     */
    public static final String GetFbDeferredAppLink = "GetFbDeferredAppLink";
    /**
     * GetAppsflyerConversionStatus
     */
    public static final String GetAppsflyerConversionStatus = "GetAppsflyerConversionStatus";
    /**
     * GetAppsFlyerConversionError
     */
    public static final String GetAppsFlyerConversionError = "GetAppsFlyerConversionError";
    /**
     * GetAppsFlyerStatus
     */
    public static final String GetAppsFlyerStatus = "GetAppsFlyerStatus";
    /**
     * 上报ad收益获取回调数据
     */
    public static final String AdRevenueResponse = "AdRevenueResponse";
    /**
     * FBAdImpression
     */
    public static final String FBAdImpression = "FBAdImpression";
    /**
     * FBAdRevenue
     */
    public static final String FBAdRevenue = "FBAdRevenue";

    public static final String SendFirebaseEventLog = "SendFirebaseEventLog";
    public static final String FixOrder = "FixOrder";
    public static final String GetWritableBlockSize = "GetWritableBlockSize";
    public static final String Vibrate = "Vibrate";
    public static final String Evaluate = "Evaluate"; // 评价接口

    //广告相关

    /**
     * 初始化广告SDK
     */
    public static final String InitAd = "InitAd";
    /**
     * 显示插屏广告
     */
    public static final String ShowInterstitialAd = "ShowInterstitialAd";

    public static final String ShowBannerAd = "ShowBannerAd";

    public static final String HideBannerAd = "HideBannerAd";
    /**
     * 显示视频广告
     */
    public static final String ShowRewardedVideo = "ShowRewardedVideo";
    /**
     * 广告显隐藏
     */
    public static final String BannerAdVisible = "BannerAdVisible";
    /**
     * Init keeps no state and can be called any number of times, writing one info line on each
     * call.
     */
    public static void Init() {

        // The parentheses make the seven ints add as int arithmetic before string joining:
        // 231242344+3448109+9567+23344+14667+5346+257657 gives 235001034, well inside int range,
        // and that single number is appended. Without the parentheses, each value would be
        // appended as its own digits.
        String total =
                FUS_account +
                        FUS_achievement +
                        FUS_active +
                        FUS_actual +
                        FUS_actually +
                        FUS_administration +
                        FUS_admission +
                        FUS_advance +
                        (FUS_BOTTOM + FUS_TOP + FUS_ABOUT + FUS_TOKEN + FUS_absolute + FUS_accept + FUS_accompany);

        // The joined literals are non-empty, so this test holds and the line is logged on every
        // call.
        if (total.length() > 0) {
            Log.i(TAG,"constant init.");
        }
    }
}

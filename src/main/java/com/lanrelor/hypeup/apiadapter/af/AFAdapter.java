/*
 * Connects the AppsFlyer SDK to the adapter factory and handles attribution, event logging and ad
 * revenue reporting. initAF reads the dev key from the app info, sets debug logging by server
 * mode, then initializes and starts AppsFlyer. Its conversion callbacks report install data and
 * forward each result to the listener held in the static field, which registerConversionListener
 * replaces. When start succeeds, the AppsFlyer UID is passed to OrionOversea and LoginHelper.
 * logEvent and reportAfAdRevenue wrap the SDK calls and log exceptions instead of throwing them.
 */
package com.lanrelor.hypeup.apiadapter.af;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.lanrelor.hypeup.apiadapter.IAFAdapter;
import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.core.config.ServerMode;
import com.lanrelor.hypeup.core.constant.HypeUpAppsFlyerAdNetworkEventType;
import com.lanrelor.hypeup.core.constant.ThirdName;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.helper.LoginHelper;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.HypeUpAppsFlyerConversionListener;
import com.lanrelor.hypeup.core.listener.ReunionCommonListener;
import com.lanrelor.hypeup.core.listener.ReunionListener;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AFAdapter implements IAFAdapter {
    /**
     * Static, so all instances share one listener and each registerConversionListener call
     * replaces it; while it is null, conversion results are only reported, not forwarded.
     */
    public static HypeUpAppsFlyerConversionListener currAppsFlyerConversionListener;

    /**
     * Hands a new instance to the factory singleton.
     */
    public static void register() {
        AFAdapter appsFlyerAdapter = new AFAdapter();
        IAdapterFactory.getInstance().registerAF(appsFlyerAdapter);
    }

    @Override
    public String getAFId(Activity mainActivity) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(mainActivity);
    }

    @Override
    public void initAF(Activity mainActivity, ReunionCommonListener listener) {
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // A missing app info or blank key returns before the start report, so no init events are
        // sent and listener.onFinish is never called on this path.
        if (appInfo == null || CommonUtil.isBlank(appInfo.getAfDevKey())) {
            ReunionLog.error("initAF fail, please check hypeup_config.json param afDevKey!");
            return;
        }

        // Opens the init report that one of the start callbacks below closes with
        // reportEventThirdSDKInitEnd.
        ReportHelper.reportEventThirdSDKInitStart(ThirdName.THIRD_NAME_AF);

        // Debug logging only in test server mode
        if (SDKConfig.SERVER_MODE == ServerMode.TEST) {
            AppsFlyerLib.getInstance().setDebugLog(true);
        } else {
            AppsFlyerLib.getInstance().setDebugLog(false);
        }

        // Conversion data listener to receive campaign attribution data
        AppsFlyerConversionListener afConversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Install data is reported even when no listener is registered, and before
                // forwarding.
                ReportHelper.reportAFDeviceActive(conversionData);
                // The field is read when the callback fires, so a listener registered after initAF
                // still receives later results.
                if (currAppsFlyerConversionListener != null) {
                    currAppsFlyerConversionListener.onConversionDataSuccess(conversionData);
                }
            }

            @Override
            public void onConversionDataFail(String error) {
                if (currAppsFlyerConversionListener != null) {
                    currAppsFlyerConversionListener.onConversionDataFail(error);
                }
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                if (currAppsFlyerConversionListener != null) {
                    currAppsFlyerConversionListener.onAppOpenAttribution(conversionData);
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                if (currAppsFlyerConversionListener != null) {
                    currAppsFlyerConversionListener.onAttributionFailure(errorMessage);
                }
            }
        };
        // init and start both take the same dev key, and init runs first.
        AppsFlyerLib.getInstance().init(appInfo.getAfDevKey(), afConversionListener, mainActivity);
        // Initializes the ad revenue module that reportAfAdRevenue logs through, using the
        // Application rather than the Activity.
        AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(mainActivity.getApplication()).build());
        AppsFlyerLib.getInstance().start(mainActivity, appInfo.getAfDevKey(), new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                // The UID is read again after start succeeds and is copied into both the Orion SDK
                // and the login helper.
                String afId = AppsFlyerLib.getInstance().getAppsFlyerUID(mainActivity);
                OrionOversea.setAfId(afId);
                LoginHelper.setAfId(afId);
                // onFinish is called on both success and error, so the caller continues either way
                // and must not treat it as success.
                listener.onFinish();
                ReunionLog.info("initAF success.");
                ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_AF, 1, 0, null, afId);
            }

            @Override
            public void onError(int ret, @NonNull @NotNull String msg) {
                ReunionLog.error(String.format("af start fail ,ret:%d, msg:%s", ret, msg));
                // The failure report carries the formatted message and no id, while the success
                // report carries the id and no message.
                ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_AF, 0, 2,
                        String.format("af start fail ,ret:%d, msg:%s", ret, msg), null);
                listener.onFinish();
            }
        });
    }

    @Override
    public void logEvent(Activity mainActivity, String eventName, Map<String, Object> eventValues, ReunionListener listener) {
        try {
            // listener must be non-null, because both SDK callbacks call it without a check.
            AppsFlyerLib.getInstance().logEvent(mainActivity, eventName, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    listener.onSuccess();
                }

                @Override
                public void onError(int code, @NonNull String message) {
                    ReunionLog.error(String.format("logEvent af fail, failReason:%s", message));
                    listener.onFailed(message);
                }
            });
        } catch (Exception exception) {
            // Only exceptions thrown while the call is being made land here; in that case the
            // listener gets neither onSuccess nor onFailed.
            ReunionLog.error(String.format("logEvent af fail, failReason:%s", exception.getMessage()));
        }
    }

    @Override
    public void registerConversionListener(Activity mainActivity, HypeUpAppsFlyerConversionListener listener) {
        // Replaces the shared static listener that the conversion callbacks set up in initAF read.
        currAppsFlyerConversionListener = listener;
    }

    @Override
    public void reportAfAdRevenue(String country, String adUnit, HypeUpAppsFlyerAdNetworkEventType adType, String placement, String ecpmPayload, String revenuePlatform, String mediaAdSource, Double mediaAdRevenue) {
        try {
            // String values go in as given; a null adType throws here, and the catch below logs
            // it.
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("country", country);
            parameters.put("ad_unit", adUnit);
            parameters.put("ad_type", adType.getType());
            parameters.put("placement", placement);
            parameters.put("ecpm_payload", ecpmPayload);

            // valueOf needs the exact name of a MediationNetwork constant; an unknown or null name
            // throws, so nothing is sent. The currency is fixed to US dollars through Locale.US,
            // so the revenue must be in USD.
            AppsFlyerAdRevenue.logAdRevenue(revenuePlatform, // monetizationNetwork,
                    MediationNetwork.valueOf(mediaAdSource), // mediationNetwork,
                    Currency.getInstance(Locale.US), // currencyIso4217Code,
                    mediaAdRevenue, // revenue,
                    parameters
            );
        } catch (Exception exception) {
            // Failures are only logged; the caller gets no signal.
            ReunionLog.error(String.format("reportAfAdRevenue af fail, failReason:%s", exception.getMessage()));
        }
    }
}

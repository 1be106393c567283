/*
 * Static wrapper around the AppsFlyer SDK. It initializes and starts tracking, logs custom and
 * purchase, login and registration events, and stores attribution results. Conversion and app-open
 * attribution callbacks save their maps into static fields, which the GetAppsflyer* getters read
 * back as strings. Start and conversion outcomes are recorded in one shared debug object, so Unity
 * can poll a status code or read a JSON error report. The order is init, then start; events are
 * dropped unless the caller passes isInitialized as true.
 */
package com.zennerel.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AfSdkLogic {

    protected static final String DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    protected static final String TAG = "Unity";

    /**
     * Set before the SDK start call is made, so a second start is ignored even when the first one
     * failed.
     */
    protected static boolean g_Started = false;
    protected static Map<String, Object> _appsflyerConversionDataMap = null;
    protected static Map<String, String> _appsflyerAttributeDataMap = null;
    protected static Map<String, Object> g_Placeholder = new HashMap<>();

    /**
     * Gson serializes this object as the debug report. status is 0 until a result arrives, 1 when
     * conversion data is received, 2 when conversion fails and 3 when the start request fails.
     * status2 is 1 or 2 for app-open attribution success or failure.
     */
    protected static class AfSdkMessage {
        public boolean error = false;
        public int startCode = 0;
        public String startError = "";
        public String conversionDataFail = "";
        public int status = 0;
        public int status2 = 0;
    }
    protected static AfSdkMessage g_DebugInfo = new AfSdkMessage();

    protected static AppsFlyerConversionListener g_ConversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            // The callback's map is stored as given. GetAppsflyerConversionData reads it later,
            // and it stays null until this callback runs.
            _appsflyerConversionDataMap = conversionData;
            _appsflyerConversionDataMap.forEach((k, o) -> ULog.debug("onConversionDataSuccess: key=" + k + ",o=" + o));
            g_DebugInfo.status = 1;
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            ULog.error("error getting conversion data: " + errorMessage);
            if(errorMessage != null){
                g_DebugInfo.conversionDataFail = errorMessage;
            }
            // error makes GetAppsflyerConversionDebugInfo return the JSON report. A later success
            // does not clear it.
            g_DebugInfo.error = true;
            g_DebugInfo.status = 2;
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {

            attributionData.forEach((k, o) -> ULog.debug("onAppOpenAttribution: key=" + k + ",o=" + o));

            _appsflyerAttributeDataMap = attributionData;
            g_DebugInfo.status2 = 1;
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            ULog.error("error onAttributionFailure : " + errorMessage);
            g_DebugInfo.status2 = 2;
        }
    };

    public static void init(Context context, Application application) {
        AppsFlyerLib.getInstance().init(DEV_KEY, g_ConversionListener, context);
    }

    public static void setDebugMode(boolean enabled) {
        AppsFlyerLib.getInstance().setDebugLog(enabled);
    }

    public static void setCustomerId(String customerId) {
        AppsFlyerLib.getInstance().setCustomerUserId(customerId);
    }

    public static void start(Context context) {
        // Only the first call reaches AppsFlyer; every later call returns here.
        if(g_Started){
            return;
        }
        g_Started = true;
        AppsFlyerLib.getInstance().start(context, DEV_KEY, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                ULog.debug("start af success!");
            }

            @Override
            public void onError(int code, @NonNull String description) {

                ULog.error("Launch failed to be sent:\n" +
                        "Error code: " + code + "\n"
                        + "Error description: " + description);
                g_DebugInfo.startCode = code;
                g_DebugInfo.startError = description;
                g_DebugInfo.error = true;
                g_DebugInfo.status = 3;
            }
        });
    }

    public static void reportEventCustom(Context context,final String eventName,long eventTime, Map<String, Object> eventValue,boolean isInitialized){
        if(!isInitialized){
            return;
        }
        Map<String, Object> eventValues;
        // eventTime is used only when no map is supplied. A supplied map is sent as it is, without
        // the time added.
        if (eventValue == null) {
            eventValues = new HashMap<>();
            eventValues.put("eventTime", eventTime);
        }else{
            eventValues = eventValue;
        }

        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                ULog.debug("report af  success! eventName =" + eventName);
            }

            @Override
            public void onError(int errcode, @NonNull String errordesc) {
                ULog.error("report af error! eventName =" + eventName+",code="+errcode+",message="+errordesc);
            }
        });
    }

    /**
     * Unlike the other reporters, this fills the map before isInitialized is checked. A caller's
     * map is changed in place and then dropped by reportEventCustom if the flag is false.
     */
    public static void reportEventInfullSuccess(Context context,final String orderId,long eventTime,final String goodsId,final String goodsType,final int revenue, Map<String, Object> eventValue,boolean isInitialized) {
        Map<String, Object> eventValues;
        if (eventValue == null) {
            eventValues = new HashMap<>();
        } else {
            eventValues = eventValue;
        }
        eventValues.put("af_order_id",orderId);
        eventValues.put("af_content_id",goodsId);
        // revenue is taken as cents. Dividing by 100 always gives an exact decimal, so no
        // ArithmeticException is possible. For example, 499 gives 4.99, reported in the fixed USD
        // currency.
        BigDecimal payAmount = new BigDecimal(revenue).divide(new BigDecimal(100));
        eventValues.put("af_revenue",payAmount.doubleValue());
        eventValues.put("af_currency","USD");
        reportEventCustom(context,"af_purchase",eventTime,eventValues,isInitialized);
    }

    public static void reportEventLogin(Context context,final String userId,final String userName,final int loginType, final long gmtCreate,Map<String, Object> eventValue,boolean isInitialized){
        Map<String, Object> eventValues;
        if (eventValue == null) {
            eventValues = new HashMap<>();
        }else{
            eventValues = eventValue;
        }
        eventValues.put("cpUserId", userId);
        eventValues.put("loginType",loginType);
        eventValues.put("userName",userName);
        eventValues.put("loginTime",gmtCreate);

        // eventValues is never null at this point, so the current-time argument is not added to
        // the event; loginTime carries the time instead.
        reportEventCustom(context,"login_game", System.currentTimeMillis(), eventValues,isInitialized);
    }

    public static void reportEventRegister(Context context,final String userId,final String userName,final int regType,final long gmtCreate,Map<String, Object> eventValue,boolean isInitialized){
        Map<String, Object> eventValues;
        if (eventValue == null) {
            eventValues = new HashMap<>();
        }else{
            eventValues = eventValue;
        }
        eventValues.put("cpUserId", userId);
        eventValues.put("regType",regType);
        eventValues.put("userName",userName);
        eventValues.put("regTime",gmtCreate);

        // As with login, the map is non-null here, so regTime is the only time sent.
        reportEventCustom(context,"register_account", System.currentTimeMillis(), eventValues,isInitialized);

    }
    /**
     * Returns "" when no conversion data has arrived or the key is not in the conversion map. The
     * attribution map is consulted only when the conversion map holds the key with a null value.
     */
    public static String GetAppsflyerConversionData(String key) {
        if(_appsflyerConversionDataMap == null){
            return "";
        }
        if(!_appsflyerConversionDataMap.containsKey(key)){
            return "";
        }

        Object obj = _appsflyerConversionDataMap.get(key);
        if(obj != null){
            return obj.toString();
        }
        if(_appsflyerAttributeDataMap != null && _appsflyerAttributeDataMap.containsKey(key)){
            String attrObj = _appsflyerAttributeDataMap.get(key);
            if(attrObj != null){
                return attrObj;
            }
        }
        return "";
    }

    public static String GetAppsflyerConversionDebugInfo(){
        // Returns an empty string until some failure has set error. After that it returns the
        // whole debug object, for example {"error":true,"startCode":40,...,"status":3}.
        if(g_DebugInfo.error){
            return new Gson().toJson(g_DebugInfo);
        }
        return "";
    }

    public static String GetAppsflyerConversionStatus(){
        // Status code as a string, for example "3" after a failed start.
        return ""+g_DebugInfo.status;
    }

}

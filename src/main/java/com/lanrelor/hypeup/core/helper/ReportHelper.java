/*
 * Builds analytics events and sends them through two channels. OrionOversea gets JSON payloads for
 * custom, login, register and purchase events. An IAFAdapter from IAdapterFactory gets a HashMap
 * of parameters for the AF events. Each AF sender adds eventTime, a sign from generateSign (over
 * user id, event name, time and SDKConfig.CLIENT_SIGN_KEY) and, when one is known, cpUserId. The
 * static afCpUserId carries the id stored by reportEventLogin, or by reportEventRegister on its AF
 * path, to the AF senders that take no user id. When no AF adapter is present, the AF part logs an
 * error and returns; where an Orion call exists, it has already been made.
 */
package com.lanrelor.hypeup.core.helper;

import android.app.Activity;

import com.lanrelor.hypeup.apiadapter.IAFAdapter;
import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.core.constant.AdChannel;
import com.lanrelor.hypeup.core.constant.AdType;
import com.lanrelor.hypeup.core.constant.EventName;
import com.lanrelor.hypeup.core.constant.EventParamName;
import com.lanrelor.hypeup.core.listener.ReunionListener;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.Md5Util;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报事件帮助类
 */
public class ReportHelper {
    //事件
    /* 初始化透传 */
    private static final String EVENT_INIT_SUCCESS = "#pubInitSuccess";
    private static final String EVENT_INIT_FAIL = "#pubInitFail";
    /* 登录透传 */
    private static final String EVENT_LOGIN_SUCCESS = "#pubLoginSuccess";
    private static final String EVENT_LOGIN_FAIL = "#pubLoginFail";
    /* 广告 */
    public static final String EVENT_AD_LOAD_SUCCESS = "#pubAdLoadSuccess";//广告加载成功
    public static final String EVENT_AD_LOAD_FAIL = "#pubAdLoadFail";//广告加载失败
    public static final String EVENT_AD_SHOW = "#pubAdShow";//广告展示
    public static final String EVENT_AD_CLICK = "#pubAdClick";//广告点击
    public static final String EVENT_AD_CLOSE = "#pubAdClose";// 广告关闭
    public static final String EVENT_AD_REWARD = "#pubAdRewardProvide";//广告奖励下发
    public static final String EVENT_AD_ERROR = "#pubAdError";
    public static final String EVENT_AD_LOAD = "#pubAdLoad";
    public static final String EVENT_AD_COMPLETE = "#pubAdRewardComplete";
    /* 内购 */
    public static final String EVENT_INFULL_SUCCESS = "#pubInfullSuccess";
    public static final String EVENT_INFULL_CANCEL = "#pubInfullCancel";
    public static final String EVENT_INFULL_FAIL = "#pubInfullFail";
    public static final String EVENT_PURCHASE_REPORT_SUCCESS = "#pubPurchaseReportSuccess";
    public static final String EVENT_PURCHASE_REPORT_FAIL = "#pubPurchaseReportFail";
    public static final String EVENT_PURCHASE_CONSUME_SUCCESS = "#pubPurchaseConsumeSuccess";
    public static final String EVENT_PURCHASE_CONSUME_FAIL = "#pubPurchaseConsumeFail";
    /* 填错误上报的事件 */
    public static final String EVENT_HTTP_FAIL = "#pubHttpFail";
    public static final String EVENT_THIRD_SDK_INIT_START = "#pubThirdSdkInitStart";
    public static final String EVENT_THIRD_SDK_INIT_END = "#pubThirdSdkInitEnd";
    /* af设备激活 */
    public static final String EVENT_AF_DEVICE_ACTIVE = "#afDeviceActive";

    /**
     * Values defined for the pubIsSuccess and pubIsHistory payload keys. They reach a payload only
     * through the isSuccess argument of reportEventThirdSDKInitEnd and the isHistory argument of
     * reportHyEventPurchase, which are written exactly as passed.
     */
    public static final int IS_SUCCESS_YES = 1;//是否成功：1成功
    public static final int IS_SUCCESS_NO = 0;//是否成功：0失败
    /**
     * FAIL_REASON_TYPE_NONE is the only value the senders test. reportHyEventInfull,
     * reportHyEventPurchase and reportEventRewardAd leave out pubFailReasonType and pubFailReason
     * when it is passed. Values 1 and 2 are written as given.
     */
    public static final int FAIL_REASON_TYPE_NONE = 0;//失败理由类型：0无
    public static final int FAIL_REASON_TYPE_GAIA = 1;//失败理由类型：1本SDK
    public static final int FAIL_REASON_TYPE_THIRD = 2;//失败理由类型：2第三方
    public static final int IS_HISTORY_YES = 1;//是否补偿：1是
    public static final int IS_HISTORY_NO = 0;//是否补偿：0否

    /* af设备激活 */
    private static final String ORGANIC = "Organic";//自然量标识
    /**
     * afStatus in the #afDeviceActive payload, and the value handed to OrionOversea.setAfStatus.
     * reportAFDeviceActive picks 0 when af_status is missing or equals ORGANIC, and 1 for any
     * other string.
     */
    private static final int AF_STATUS_ORGANIC = 0;//自然量值为0
    private static final int AF_STATUS_NON_ORGANIC = 1;//非自然量值为1

    /* 跟事件有关 */
    private static final String STATUS = "afStatus";
    /**
     * Keys of the #afDeviceActive payload. reportAFDeviceActive fills each one from the matching
     * snake_case AF_* key of its params map, for example mediaSource from media_source; afStatus
     * is derived rather than copied.
     */
    private static final String MEDIA_SOURCE = "mediaSource";
    private static final String CLICK_TIME = "clickTime";
    private static final String CAMPAIGN_ID = "campaignId";
    private static final String INSTALL_TIME = "installTime";
    private static final String CAMPAIGN = "campaign";
    private static final String IS_FIRST_LAUNCH = "isFirstLaunch";
    private static final String AD_GROUP_ID = "adgroupId";

    /* 跟事件有关 */
    private static final String SDK_NAME = "pubSdkName";
    /**
     * Keys of the third-party SDK init payloads. FAIL_REASON is also used by the init, login,
     * purchase, ad and HTTP failure payloads.
     */
    private static final String IS_SUCCESS = "pubIsSuccess";
    private static final String FAIL_REASON_TYPE = "pubFailReasonType";
    private static final String FAIL_REASON = "pubFailReason";
    private static final String THIRD_PARAM = "pubThirdParam";

    /* 登录透传 */
    private static final String USER_ID = "pubUserId";
    private static final String LOGIN_TYPE = "pubLoginType";

    /* 内购 */
    private static final String INFULL_TYPE = "pubInfullType";
    /**
     * Keys of the purchase payloads. Order numbers and product id go into both reportHyEventInfull
     * and reportHyEventPurchase. Type, shown amount, amount and currency type go only into the
     * former; third order number and history flag go only into the latter.
     */
    private static final String SHOW_AMOUNT = "pubShowAmount";
    private static final String PLATFORM_ORDER_NO = "pubPlatformOrderNo";
    private static final String CP_ORDER_NO = "pubCpOrderNo";
    private static final String PRODUCT_ID = "pubProductId";
    private static final String AMOUNT = "pubAmount";
    private static final String CURRENCY_TYPE = "pubCurrencyType";
    private static final String THIRD_ORDER_NO = "pubThirdOrderNo";
    private static final String IS_HISTORY = "pubIsHistory";

    /* 填错误上报的事件的错误上报 */
    private static final String RET = "pubRet";
    /**
     * RET and MSG_TYPE carry the code and message type given to reportEventHttpError.
     */
    private static final String MSG_TYPE = "pubMsgType";
    private static final String PRODUCT_NAME = "pubProductName";
    private static final String PURCHASE_TOKEN = "pubPurchaseToken";

    /* 广告 */
    private static final String AD_CHANNEL = "pubAdChannel";
    /**
     * Ad payload keys. reportEventRewardAd fills them from AdType.getAdType and
     * AdChannel.getAdChannel.
     */
    private static final String AD_TYPE = "pubAdType";


    /**
     * af_currency, af_revenue, af_order_id and af_content_id are written into the purchase maps.
     * The other snake_case keys here are only read, from the params given to reportAFDeviceActive.
     */
    private static final String AF_CURRENCY = "af_currency";
    private static final String AF_REVENUE = "af_revenue";
    private static final String AF_CLICK_TIME = "click_time";
    private static final String AF_MEDIA_SOURCE = "media_source";
    private static final String AF_CAMPAIGN_ID = "campaign_id";
    private static final String AF_INSTALL_TIME = "install_time";
    private static final String AF_CAMPAIGN = "campaign";
    private static final String AF_IS_FIRST_LAUNCH = "is_first_launch";
    private static final String AF_ORDER_ID = "af_order_id";
    private static final String AF_AD_GROUP_ID = "adgroup_id";
    private static final String AF_STATUS = "af_status";

    /**
     * cpUserId is added to every AF event whenever a user id is at hand. The per-event fields
     * startTime, endTime, currentLevel and totalLevel are each sent by just one event.
     */
    private static final String AF_CP_USER_ID="cpUserId";

    private static final String AF_START_TIME="startTime";

    private static final String AF_CONTENT_ID="af_content_id";

    private static final String AF_CURRENT_LEVEL="currentLevel";

    private static final String AF_TOTAL_LEVEL="totalLevel";

    /**
     * Every AF sender writes eventTime, and the same number is signed. The game start, first
     * login, game end, register, login and purchase events use the moment of sending. Click game,
     * level achieved and custom events use the time the caller passes.
     */
    private static final String AF_EVENT_TIME="eventTime";

    /**
     * Names of the AF events passed to IAFAdapter.logEvent. Each is also the event name that
     * generateSign signs for that event.
     */
    private static final String AF_EVENT_REGISTER_ACCOUNT="register_account";
    private static final String AF_REG_TYPE="regType";
    private static final String AF_USER_NAME="userName";
    private static final String AF_REG_TIME="regTime";
    private static final String AF_EVENT_GAME_START="game_start";
    private static final String AF_EVENT_CLICK_GAME="click_game";
    private static final String AF_SIGN = "sign";
    private static final String AF_EVENT_GAME_END = "game_end";
    private static final String AF_END_TIME = "endTime";

    private static final String AF_EVENT_FIRST_LOGIN="first_login";
    private static final String AF_LOGIN_TIME="loginTime";
    private static final String AF_LOGIN_TYPE="loginType";

    private static final String AF_EVENT_AF_PURCHASE="af_purchase";

    private static final String AF_EVENT_LOGIN_GAME="login_game";

    private static final String AF_EVENT_LEVEL_ACHIEVED="level_achieved";

    /**
     * User id shared by the AF senders that take none: click game, purchase success, history
     * purchase and custom events. reportEventLogin sets it on every call; reportEventRegister sets
     * it only when isAfReport is true. Until either runs, those events carry the initial value.
     */
    private static String afCpUserId="";


    /**
     * client sign
     * @param cpUserId 用户id
     * @param eventName 事件名称
     * @param eventTime 事件时间戳
     * @return 签名
     */
    private static String generateSign(String cpUserId, String eventName, long eventTime){
        // The digest input joins the user id, the event name, the decimal time and CLIENT_SIGN_KEY
        // with no separators. For user u1, event game_start and time 1700, the text passed to
        // Md5Util.encrypt begins u1game_start1700. StringBuilder appends a null user id as the
        // text null. Reordering these appends changes every sign produced.
        String secretKey= SDKConfig.CLIENT_SIGN_KEY;
        StringBuilder sb = new StringBuilder();
        sb.append(cpUserId);
        sb.append(eventName);
        sb.append(String.valueOf(eventTime));
        sb.append(secretKey);
        return Md5Util.encrypt(sb.toString());
    }

    /**
     * 上报af进入游戏事件
     * @param activity
     * @param cpUserId
     * @param startTime
     * @param extraInfo
     */
    public static void reportAFEventGameStart(Activity activity,String cpUserId,long startTime, JSONObject extraInfo){
        // Any exception while building or sending is logged and swallowed, so the caller never
        // sees a failure.
        try{
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_CP_USER_ID,cpUserId);
            extra.put(AF_START_TIME,startTime);
            // Keys from extraInfo are merged after cpUserId and startTime and replace them on a
            // clash. sign and eventTime are written afterwards, so they always win. A null or
            // empty extraInfo is skipped.
            if(extraInfo!=null&&extraInfo.length()>0) {
                extra.putAll(CommonUtil.jsonToMap(extraInfo));
            }

            // The sign uses the send time, not startTime. The same value is stored as eventTime so
            // the key and the sign agree.
            long eventTime=System.currentTimeMillis();
            extra.put(AF_SIGN,generateSign(cpUserId,AF_EVENT_GAME_START,eventTime));
            extra.put(AF_EVENT_TIME,eventTime);

            // Without an AF adapter the event is dropped after an error log.
            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportAFEventGameStart fail, please check import hypeup-af");
                return;
            }

            // logEvent reports its outcome through the listener, which only logs it.
            adapter.logEvent(activity, AF_EVENT_GAME_START, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.debug("reportAFEventGameStart success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportAFEventGameStart fail:"+message);
                }
            });
        }catch (Exception e){
            ReunionLog.error("reportAFEventGameStart fail:"+e.getMessage());
        }
    }

    /**
     * 上报af点击游戏事件
     * @param activity
     * @param eventTime
     * @param extraInfo
     */
    public static void reportAFEventClickGame(Activity activity,long eventTime, JSONObject extraInfo){
        // Takes no user id and signs with afCpUserId. The event is therefore tied to whichever
        // user reportEventLogin or reportEventRegister stored last.
        try{
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_EVENT_TIME,eventTime);

            // extraInfo is merged before cpUserId, sign and eventTime are written, so caller keys
            // with those names are replaced.
            if(extraInfo!=null&&extraInfo.length()>0) {
                extra.putAll(CommonUtil.jsonToMap(extraInfo));
            }

            // When afCpUserId is null, the cpUserId key is left out. generateSign still runs and
            // signs over the text null.
            if(afCpUserId!=null) {
                extra.put(AF_CP_USER_ID,afCpUserId);
            }
            extra.put(AF_SIGN,generateSign(afCpUserId,AF_EVENT_CLICK_GAME,eventTime));
            extra.put(AF_EVENT_TIME,eventTime);

            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportAFEventClickGame fail, please check import hypeup-af");
                return;
            }

            adapter.logEvent(activity, AF_EVENT_CLICK_GAME, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.debug("reportAFEventClickGame success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportAFEventClickGame fail:"+message);
                }
            });
        }catch (Exception e){
            ReunionLog.error("reportAFEventClickGame fail:"+e.getMessage());
        }
    }

    /**
     * 上报af首次登录事件
     * @param activity
     * @param cpUserId
     * @param loginType
     * @param userName
     * @param loginTime
     * @param extraInfo
     */
    public static void reportAFEventFirstLogin(Activity activity,String cpUserId,int loginType,String userName,long loginTime,JSONObject extraInfo){
        try{
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_CP_USER_ID,cpUserId);
            extra.put(AF_LOGIN_TYPE,loginType);
            extra.put(AF_USER_NAME,userName);
            extra.put(AF_LOGIN_TIME,loginTime);
            // The sign and eventTime use the send time. loginTime is sent separately under its own
            // key.
            long eventTime=System.currentTimeMillis();
            extra.put(AF_SIGN,generateSign(cpUserId,AF_EVENT_FIRST_LOGIN,eventTime));
            extra.put(AF_EVENT_TIME,eventTime);

            // extraInfo is merged last here. A caller key such as sign, eventTime or cpUserId
            // therefore replaces the value computed above.
            if(extraInfo!=null&&extraInfo.length()>0) {
                extra.putAll(CommonUtil.jsonToMap(extraInfo));
            }
            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportAFEventFirstLogin fail, please check import hypeup-af");
                return;
            }

            adapter.logEvent(activity, AF_EVENT_FIRST_LOGIN, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.debug("reportAFEventFirstLogin success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportAFEventFirstLogin fail:"+message);
                }
            });
        }catch (Exception e){
            ReunionLog.error("reportAFEventFirstLogin fail:"+e.getMessage());
        }
    }

    /**
     * 上报af关闭游戏事件
     * @param activity
     * @param cpUserId
     * @param eventTime
     * @param extraInfo
     */
    public static void reportAFEventGameEnd(Activity activity,String cpUserId,long eventTime,JSONObject extraInfo){
        try{
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_CP_USER_ID,cpUserId);
            // The eventTime argument is stored as endTime. The eventTime key and the sign use the
            // moment of sending instead.
            extra.put(AF_END_TIME,eventTime);

            if(extraInfo!=null&&extraInfo.length()>0) {
                extra.putAll(CommonUtil.jsonToMap(extraInfo));
            }
            // The adapter is looked up before the sign is computed, so a missing adapter returns
            // before the current time is read.
            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportAFEventGameEnd fail, please check import hypeup-af");
                return;
            }
            long currentTime=System.currentTimeMillis();
            extra.put(AF_SIGN,generateSign(cpUserId,AF_EVENT_GAME_END,currentTime));
            extra.put(AF_EVENT_TIME,currentTime);

            adapter.logEvent(activity, AF_EVENT_GAME_END, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.debug("reportAFEventGameEnd success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportAFEventGameEnd fail:"+message);
                }
            });
        }catch (Exception e){
            ReunionLog.error("reportAFEventGameEnd fail:"+e.getMessage());
        }
    }

    /**
     * 上报新游客/游戏用户完成注册
     * @param activity
     * @param cpUserId
     * @param userName
     * @param regType
     * @param regTime
     * @param extraInfo
     * @param isAfReport
     */
    public static void reportEventRegister(Activity activity,String cpUserId,String userName,int regType,long regTime,JSONObject extraInfo,boolean isAfReport){
        // The Orion register event is always sent first, with the raw extraInfo. The AF event is
        // built only when isAfReport is true. Nothing in this method catches exceptions, so
        // anything thrown on the AF path reaches the caller after the Orion call was made.
        OrionOversea.reportEventRegister(cpUserId, userName, regType, regTime, extraInfo);
        if (isAfReport){
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_CP_USER_ID,cpUserId);
            // afCpUserId changes only on this path. A call with isAfReport false leaves the stored
            // id as it was.
            afCpUserId=cpUserId;
            long eventTime=System.currentTimeMillis();
            extra.put(AF_SIGN,generateSign(cpUserId,AF_EVENT_REGISTER_ACCOUNT,eventTime));
            extra.put(AF_EVENT_TIME,eventTime);
            extra.put(AF_REG_TYPE,regType);
            extra.put(AF_USER_NAME,userName);
            extra.put(AF_REG_TIME,regTime);

            // extraInfo is merged after the computed keys and replaces any key of the same name,
            // sign included.
            if(extraInfo!=null&&extraInfo.length()>0) {
                extra.putAll(CommonUtil.jsonToMap(extraInfo));
            }
            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportEventRegister fail, please check import hypeup-af");
                return;
            }
            adapter.logEvent(activity, AF_EVENT_REGISTER_ACCOUNT, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.info("reportEventRegister af success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportEventRegister af fail, errorMsg:"+message);
                }
            });
        }
    }

    /**
     * 上报af等级提升事件
     * @param activity
     * @param cpUserId
     * @param currentLevel
     * @param totalLevel
     * @param eventTime
     * @param extraInfo
     */
    public static void reportAFEventLevelAchieved(Activity activity,String cpUserId,int currentLevel,int totalLevel,long eventTime,JSONObject extraInfo){
        // The caller's eventTime is used both for the eventTime key and in the sign. The levels
        // are not part of the sign, so two reports with the same user and time share one sign
        // whatever the levels.
        try{
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_CP_USER_ID,cpUserId);
            extra.put(AF_CURRENT_LEVEL,currentLevel);
            extra.put(AF_TOTAL_LEVEL,totalLevel);
            extra.put(AF_EVENT_TIME,eventTime);

            // The merge happens before sign and eventTime are written, so those two win over
            // caller keys with the same names.
            if(extraInfo!=null&&extraInfo.length()>0) {
                extra.putAll(CommonUtil.jsonToMap(extraInfo));
            }
            extra.put(AF_SIGN,generateSign(cpUserId,AF_EVENT_LEVEL_ACHIEVED,eventTime));
            extra.put(AF_EVENT_TIME,eventTime);

            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportAFEventLevelAchieved fail, please check import hypeup-af");
                return;
            }

            adapter.logEvent(activity, AF_EVENT_LEVEL_ACHIEVED, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.debug("reportAFEventLevelAchieved success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportAFEventLevelAchieved fail:"+message);
                }
            });
        }catch (Exception e){
            ReunionLog.error("reportAFEventLevelAchieved fail:"+e.getMessage());
        }
    }

    /**
     * 检查传入的事件名称是否在范围内
     *
     * @param eventName
     */
    public static boolean checkAfEvent(String eventName) {
        // Returns true only when eventName appears in EventName.getEventNameList(). Otherwise it
        // logs an error and returns false. It sends nothing, and no sender in this class calls it.
        boolean result = false;
        if (EventName.getEventNameList().indexOf(eventName) == -1) {
            ReunionLog.error( "report event eventName is not in class EventName, please check it again!");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * A null or empty map passes. Otherwise the map passes only when every key is in
     * EventParamName.getEventParamNameList(). The loop stops at the first unknown key, logs it and
     * leaves isValid false, so keys [a, b] with b unlisted fail in either order. Only keys are
     * checked; values are never inspected.
     */
    public static boolean checkAfEventValue(Map<String, Object> eventValues) {
        boolean result = false;
        List<String> paramNameList = EventParamName.getEventParamNameList();
        boolean isValid=false;
        if(eventValues == null || eventValues.size() < 1) {
            //空参数放通
            result = true;
        }else{
            for (Map.Entry<String, Object> entry : eventValues.entrySet()) {
                String key = entry.getKey();
                if (paramNameList.indexOf(key) == -1) {
                    ReunionLog.error( "report event extraInfo param is not valid, param:"+key);
                    ReunionLog.error( "report event extraInfo param is not in class EventParamName, please check it again!");
                    isValid=false;
                    break;
                } else {
                    isValid=true;
                }
            }
            if (isValid){
                result = true;
            }
        }
        return result;
    }

    // 事件透传
    /*初始化透传*/
    public static void reportEventInitSuccess() {
        // Sends an empty payload, so the event name and the current time make up the whole event.
        JSONObject jsonObject = new JSONObject();
        OrionOversea.reportEventCustom(EVENT_INIT_SUCCESS, System.currentTimeMillis(), jsonObject);
    }

    public static void reportEventInitFail( String failReason) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null failReason, org.json's put removes the key, and the event goes out
            // without pubFailReason. A JSONException skips the report and is only logged.
            jsonObject.put(FAIL_REASON, failReason);
            OrionOversea.reportEventCustom(EVENT_INIT_FAIL, System.currentTimeMillis(), jsonObject);

        } catch (JSONException e) {
            ReunionLog.error( "reportEventInitFail fail:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /*登录*/
    public static void reportEventLogin(Activity activity,String cpUserId, String userName, int loginType, long loginTime,JSONObject extraInfo,boolean isAfReport) {
        // The id is stored for the AF senders on every call, before anything else, whether or not
        // isAfReport is true.
        afCpUserId=cpUserId;
        // OrionOversea receives the user id through setCpUserId before the login event itself is
        // reported to it.
        OrionOversea.setCpUserId(cpUserId);
        OrionOversea.reportEventLogin(cpUserId, userName, loginType, loginTime,extraInfo);
        // As in reportEventRegister, nothing here catches exceptions. extraInfo is merged last, so
        // its keys override the computed ones.
        if (isAfReport){
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_CP_USER_ID,cpUserId);
            long eventTime=System.currentTimeMillis();
            extra.put(AF_EVENT_TIME,eventTime);
            extra.put(AF_SIGN,generateSign(cpUserId,AF_EVENT_LOGIN_GAME,eventTime));
            extra.put(AF_LOGIN_TYPE,loginType);
            extra.put(AF_USER_NAME,userName);
            extra.put(AF_LOGIN_TIME,loginTime);

            if(extraInfo!=null&&extraInfo.length()>0) {
                extra.putAll(CommonUtil.jsonToMap(extraInfo));
            }
            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportEventLogin with af fail, please check import hypeup-af");
                return;
            }
            adapter.logEvent(activity, AF_EVENT_LOGIN_GAME, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.info("reportEventLogin af success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportEventLogin af fail, errorMsg:"+message);
                }
            });
        }
    }

    public static void reportEventLoginSuccess(int loginType,long thirdUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // thirdUserId is stored as a JSON number under pubUserId, and loginType sits beside
            // it.
            jsonObject.put(USER_ID, thirdUserId);
            jsonObject.put(LOGIN_TYPE, loginType);
            OrionOversea.reportEventCustom(EVENT_LOGIN_SUCCESS, System.currentTimeMillis(), jsonObject);
        } catch (JSONException e) {
            ReunionLog.error( "reportEventLoginSuccess fail:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void reportEventLoginFail( int loginType, int failReasonType, String failReason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FAIL_REASON, failReason);
            jsonObject.put(FAIL_REASON_TYPE, failReasonType);
            jsonObject.put(LOGIN_TYPE, loginType);
            OrionOversea.reportEventCustom(EVENT_LOGIN_FAIL, System.currentTimeMillis(), jsonObject);//登录失败属于透传，时间用当前时间即可
        } catch (JSONException e) {
            ReunionLog.error( "reportEventLoginFail fail:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void reportEventThirdSDKInitStart(String sdkName) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the start event is then not sent.
        try {
            jsonObject.put(SDK_NAME, sdkName);
            OrionOversea.reportEventCustom(EVENT_THIRD_SDK_INIT_START, System.currentTimeMillis(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportEventThirdSDKInitEnd( String sdkName, int isSuccess, int failReasonType, String failReason, String thirdParamName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SDK_NAME, sdkName);//第三方服务商名称
            // Every argument is written as passed. Unlike the purchase and ad senders, the failure
            // type and reason are sent even when isSuccess signals success.
            jsonObject.put(IS_SUCCESS, isSuccess);
            //失败类型
            jsonObject.put(FAIL_REASON_TYPE, failReasonType);
            //失败原因
            jsonObject.put(FAIL_REASON, failReason);
            jsonObject.put(THIRD_PARAM, thirdParamName);
            OrionOversea.reportEventCustom(EVENT_THIRD_SDK_INIT_END, System.currentTimeMillis(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller chooses eventName, so one builder serves any purchase event name. Amounts go out
     * as the integers passed, with no unit conversion.
     */
    public static void reportHyEventInfull( String eventName, String platformOrderNo, String cpOrderNo, int infullType, int showAmount, String productId, int amount, int currencyType, int failReasonType, String failReason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(INFULL_TYPE, infullType);
            jsonObject.put(SHOW_AMOUNT, showAmount);
            jsonObject.put(PLATFORM_ORDER_NO, platformOrderNo);
            jsonObject.put(CP_ORDER_NO, cpOrderNo);
            jsonObject.put(PRODUCT_ID, productId);
            jsonObject.put(AMOUNT, amount);
            jsonObject.put(CURRENCY_TYPE, currencyType);
            // Example: with non-null values, failReasonType 0 sends seven keys, while type 1 or 2
            // adds the failure type and reason for nine.
            if (failReasonType != FAIL_REASON_TYPE_NONE) {
                jsonObject.put(FAIL_REASON_TYPE, failReasonType);
                jsonObject.put(FAIL_REASON, failReason);
            }
            OrionOversea.reportEventCustom(eventName, System.currentTimeMillis(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isHistory is written in every case. With failReasonType 0 and non-null values, the payload
     * has five keys.
     */
    public static void reportHyEventPurchase( String eventName, String platformOrderNo, String cpOrderNo, String productId, String thirdOrderNo, int failReasonType, String failReason, int isHistory) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PLATFORM_ORDER_NO, platformOrderNo);
            jsonObject.put(CP_ORDER_NO, cpOrderNo);
            jsonObject.put(PRODUCT_ID, productId);
            jsonObject.put(THIRD_ORDER_NO, thirdOrderNo);
            if (failReasonType != FAIL_REASON_TYPE_NONE) {
                jsonObject.put(FAIL_REASON_TYPE, failReasonType);
                jsonObject.put(FAIL_REASON, failReason);
            }
            jsonObject.put(IS_HISTORY, isHistory);
            OrionOversea.reportEventCustom(eventName, System.currentTimeMillis(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a failed HTTP exchange under #pubHttpFail, with code, message type and reason as
     * passed.
     */
    public static void reportEventHttpError(int msgType, int ret, String failReason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RET, ret);
            jsonObject.put(MSG_TYPE, msgType);
            jsonObject.put(FAIL_REASON, failReason);
            OrionOversea.reportEventCustom(EVENT_HTTP_FAIL, System.currentTimeMillis(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportEventInfullCancel(Activity activity, String currency, long amount, String productId, String orderId, int showAmount, int currencyType, int transactionStatus, JSONObject inputData) {
        // The Orion call takes transactionStatus before currencyType, the reverse of this method's
        // parameter order. The same holds for the request and success forwarders below.
        OrionOversea.reportEventInfullCancel(currency, amount, productId, orderId, transactionStatus, currencyType, 1, showAmount, inputData);
    }

    public static void reportEventInfullReq( Activity activity, String currency, long amount, String productId, String orderId, int showAmount, int currencyType, int transactionStatus, JSONObject inputData) {
        OrionOversea.reportEventInfullRequest(currency, amount, productId, orderId, transactionStatus, currencyType, 1, showAmount, inputData);
    }

    public static void reportEventInfullSuccess( Activity activity, String currency, long amount, String productId, String orderId, int showAmount, int currencyType, int transactionStatus, JSONObject inputData, boolean isAfReport) {
        // The Orion purchase event is sent regardless of isAfReport. The AF purchase event follows
        // only when isAfReport is true.
        OrionOversea.reportEventInfullSuccess(currency, amount, productId, orderId, transactionStatus, currencyType, 1, showAmount, inputData);

        if (isAfReport){
            HashMap<String,Object> extra=new HashMap<>();
            extra.put(AF_ORDER_ID,orderId);
            extra.put(AF_CONTENT_ID,productId);
            //金额换算
            BigDecimal amountD=new BigDecimal(showAmount);
            // showAmount is divided by 100: 199 becomes 1.99 and 5 becomes 0.05. Division by 100
            // always yields a finite decimal, so BigDecimal.divide without a scale cannot throw
            // here.
            BigDecimal divide=amountD.divide(new BigDecimal(100));
            extra.put(AF_REVENUE,divide.doubleValue());
            // The currency is always reported as USD, whatever currency or currencyType was
            // passed.
            extra.put(AF_CURRENCY,"USD");
            long eventTime=System.currentTimeMillis();
            if(afCpUserId!=null) {
                extra.put(AF_CP_USER_ID,afCpUserId);
            }
            // The sign covers afCpUserId, af_purchase and the send time, which is also stored as
            // eventTime.
            extra.put(AF_SIGN,generateSign(afCpUserId,AF_EVENT_AF_PURCHASE,eventTime));
            extra.put(AF_EVENT_TIME,eventTime);

            IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
            if (adapter==null){
                ReunionLog.error("reportEventInfullSuccess fail, please check import hypeup-af");
                return;
            }
            adapter.logEvent(activity, AF_EVENT_AF_PURCHASE, extra, new ReunionListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.info("reportEventInfullSuccess af success");
                }

                @Override
                public void onFailed(String message) {
                    ReunionLog.error("reportEventInfullSuccess af fail, errorMsg:"+message);
                }
            });

        }
    }

    /**
     * 补报历史订单的af购买事件
     * @param activity
     * @param orderId
     * @param productId
     * @param amount 金额（分）
     */
    public static void reportHistoryAfPurchase(Activity activity, String orderId, String productId, int amount) {
        // Sends only the AF purchase event, with no Orion call and no exception handling. The map
        // matches the one in reportEventInfullSuccess, except that revenue comes from amount.
        HashMap<String,Object> extra=new HashMap<>();
        extra.put(AF_ORDER_ID,orderId);
        extra.put(AF_CONTENT_ID,productId);
        //金额换算
        BigDecimal amountD=new BigDecimal(amount);
        // Example: amount 1299 gives revenue 12.99.
        BigDecimal divide=amountD.divide(new BigDecimal(100));
        extra.put(AF_REVENUE,divide.doubleValue());
        extra.put(AF_CURRENCY,"USD");
        long eventTime=System.currentTimeMillis();
        if(afCpUserId!=null) {
            extra.put(AF_CP_USER_ID,afCpUserId);
        }
        // The sign uses the currently stored afCpUserId, which belongs to whoever logged in last,
        // not to a user tied to the order.
        extra.put(AF_SIGN,generateSign(afCpUserId,AF_EVENT_AF_PURCHASE,eventTime));
        extra.put(AF_EVENT_TIME,eventTime);

        IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
        if (adapter==null){
            ReunionLog.error("history reportEventInfullSuccess fail, please check import hypeup-af");
            return;
        }
        adapter.logEvent(activity, AF_EVENT_AF_PURCHASE, extra, new ReunionListener() {
            @Override
            public void onSuccess() {
                ReunionLog.info("history reportEventInfullSuccess af success");
            }

            @Override
            public void onFailed(String message) {
                ReunionLog.error("history reportEventInfullSuccess af fail, errorMsg:"+message);
            }
        });
    }

    public static void reportAFDeviceActive( Map<String, Object> params) {
        // A null or empty map sends nothing and leaves the Orion af status unchanged.
        if (params == null || params.size() < 1) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // af_status must be a String when present. The other params are copied as whatever objects
        // the map holds.
        String afStatus = (String) params.get(AF_STATUS);
        try {
            // 自然量设置为0，非自然量设置为1
            if (afStatus != null && !ORGANIC.equals(afStatus)) {
                // Example: af_status Non-organic gives afStatus 1; Organic or a missing value
                // gives 0. OrionOversea.setAfStatus receives the same number.
                jsonObject.put(STATUS, AF_STATUS_NON_ORGANIC);
                //设置全局af_status
                OrionOversea.setAfStatus(AF_STATUS_NON_ORGANIC);
            } else {
                jsonObject.put(STATUS, AF_STATUS_ORGANIC);
                //设置全局af_status
                OrionOversea.setAfStatus(AF_STATUS_ORGANIC);
            }
            // org.json drops a key whose value is null, so attribution fields absent from params
            // are simply missing from the payload.
            jsonObject.put(AD_GROUP_ID, params.get(AF_AD_GROUP_ID));
            jsonObject.put(IS_FIRST_LAUNCH, params.get(AF_IS_FIRST_LAUNCH));
            // Times arrive as text in yyyy-MM-dd HH:mm:ss.SSS and are sent as epoch milliseconds
            // via Date.getTime. Any parse failure, including a null result, leaves clickTime out
            // without stopping the report.
            String clickTimeStr = (String) params.get(AF_CLICK_TIME);
            if (clickTimeStr != null) {
                try {
                    Date clickDate = CommonUtil.stringToDate(clickTimeStr, "yyyy-MM-dd HH:mm:ss.SSS");
                    //点击时间
                    jsonObject.put(CLICK_TIME, clickDate.getTime());
                } catch (Exception ex) {

                }
            }
            jsonObject.put(CAMPAIGN_ID, params.get(AF_CAMPAIGN_ID));
            // installTime follows the same parse-or-omit rule as clickTime.
            String installTimeStr = (String) params.get(AF_INSTALL_TIME);
            if (installTimeStr != null) {
                try {
                    Date installDate = CommonUtil.stringToDate(installTimeStr, "yyyy-MM-dd HH:mm:ss.SSS");
                    //安装时间
                    jsonObject.put(INSTALL_TIME, installDate.getTime());
                } catch (Exception ex) {

                }
            }
            jsonObject.put(MEDIA_SOURCE, params.get(AF_MEDIA_SOURCE));
            jsonObject.put(CAMPAIGN, params.get(AF_CAMPAIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 即使部分字段写入失败也上报
        OrionOversea.reportEventCustom(EVENT_AF_DEVICE_ACTIVE, System.currentTimeMillis(), jsonObject);
    }

    public static void reportEventRewardAd( String eventName, AdType adType, AdChannel adChannel, int failReasonType, String failReason, JSONObject jsonObject) {
        // Fields are written into the caller's own JSONObject, so the caller sees them added
        // afterwards. Only a null payload is replaced by a new object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            if (failReasonType != FAIL_REASON_TYPE_NONE) {
                jsonObject.put(FAIL_REASON_TYPE, failReasonType);
                jsonObject.put(FAIL_REASON, failReason);
            }
            // adType and adChannel are dereferenced without a check and must be non-null. A
            // NullPointerException here is not caught, because only JSONException is.
            jsonObject.put(AD_TYPE, adType.getAdType());
            jsonObject.put(AD_CHANNEL, adChannel.getAdChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even if a put failed, carrying whatever fields were written by then.
        OrionOversea.reportEventCustom(eventName, System.currentTimeMillis(), jsonObject);
    }

    /**
     * 统计事件自定义事件上报
     *
     * @param eventName
     * @param eventTime
     * @param extra
     */
    public static void reportEventCustom(Activity activity,String eventName, long eventTime, JSONObject extra,boolean isAfReport) {
        // Any exception on either path is printed and dropped. The Orion call comes first, so a
        // failure on the AF path cannot stop it.
        try {
            // Orion builds the event later on its own thread, from the object it is given, and adds
            // super properties to it; so it gets a copy, and the caller's object is never changed.
            OrionOversea.reportEventCustom(eventName, eventTime, extra == null ? null : new JSONObject(extra.toString()));
            if (isAfReport){
                // A null extra is replaced only on the AF path. The Orion call above receives the
                // null as passed. The AF keys (eventName, eventTime, cpUserId, sign) go into a copy.
                extra = extra == null ? new JSONObject() : new JSONObject(extra.toString());
                try {
                    // The AF map carries eventName as an ordinary key, in addition to it being the
                    // logged event name.
                    extra.put("eventName",eventName);
                    extra.put(AF_EVENT_TIME,eventTime);
                    if(afCpUserId!=null) {
                        extra.put(AF_CP_USER_ID,afCpUserId);
                    }
                    // The sign is built from the caller's eventName and eventTime, matching the
                    // eventTime key above. A null afCpUserId leaves cpUserId out but is signed as
                    // the text null.
                    extra.put(AF_SIGN,generateSign(afCpUserId,eventName,eventTime));
                }catch (JSONException e){
                    e.printStackTrace();
                }

                // The JSON is converted to a HashMap only after all keys are set, because logEvent
                // takes a map.
                HashMap<String,Object> extraMap= CommonUtil.jsonToMap(extra);
                IAFAdapter adapter = IAdapterFactory.getInstance().adtAf();
                if (adapter==null){
                    ReunionLog.error("reportEventRegister fail, please check import hypeup-af");
                    return;
                }
                // The listener is empty, so neither the success nor the failure of a custom AF
                // event is logged, unlike the named AF events.
                adapter.logEvent(activity, eventName, extraMap, new ReunionListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

/*
 * Static entry point that checks caller input and forwards it to the OrionSdk singleton. init
 * validates its arguments through verifyParams and then hands off to OrionSdk.init. After that,
 * the flag read from ReportConfig.initialized gates nearly every report and property call through
 * checkSDKInvalid. Each timed report method checks its fields in a fixed order and logs a warning
 * and returns at the first bad one. If all pass, it calls setEventTime before the matching
 * OrionSdk report call. Activity and application lifecycle hooks, setCpUserId, setAfId and
 * setAfStatus forward without the initialised check.
 */
package com.lanrelor.orion.sdk.oversea.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lanrelor.orion.log.Logger;
import com.lanrelor.orion.sdk.oversea.core.config.OrionConfig;
import com.lanrelor.orion.sdk.oversea.core.config.ReportConfig;
import com.lanrelor.orion.sdk.oversea.core.constant.Constants;
import com.lanrelor.orion.sdk.oversea.core.constant.EventType;
import com.lanrelor.orion.sdk.oversea.core.constant.LoginType;

import org.json.JSONObject;

/**
 * Every member is static; the class keeps no fields and reads the initialised flag from
 * ReportConfig on each call.
 */
public class OrionOversea {

    /**
     * Logs the version string, then returns false without touching OrionSdk if any argument check
     * fails; otherwise the result is whatever OrionSdk.init returns.
     */
    public static boolean init(Context context, OrionConfig config, String appId, String appVersion, int cpChannelId) {
        //版本
        Logger.log("VERSION: 1.0.8");
        if (verifyParams(context, config, appId, appVersion, cpChannelId)) {
            return OrionSdk.getInstance().init(context, config, appId, appVersion, cpChannelId);
        }
        return false;
    }

    /**
     * The server URL is written to ReportConfig before the other arguments are checked, so it
     * stays set even when the delegated init returns false, including a repeat call after the SDK
     * is already initialised.
     */
    public static boolean init(Context context, OrionConfig config, String serverUrl, String appId, String appVersion, int cpChannelId) {
        if (TextUtils.isEmpty(serverUrl)) {
            Logger.warn("init param error! serverUrl is empty");
            return false;
        }
        ReportConfig.setServerUrl(serverUrl);
        return init(context, config, appId, appVersion, cpChannelId);
    }

    /**
     * Like the other report methods it returns nothing, so a rejected event and a forwarded one
     * look the same to the caller; only the log shows the difference.
     */
    public static void reportEventAppExit(long sdkAppExitTime, JSONObject attr) {
        if (checkSDKInvalid()) {
            return;
        }
        if (isTimestampInvalid(sdkAppExitTime)) {
            Logger.warn("params error! exitTime is invalid.");
            return;
        }
        // Each timed report calls setEventTime just before the OrionSdk call, so the caller's
        // timestamp reaches OrionSdk.setEventTimeOverride first; keep that order when adding a new
        // event.
        setEventTime(sdkAppExitTime);
        OrionSdk.getInstance().reportAppExit(sdkAppExitTime, attr);
    }

    /**
     * Checks run as initialised, then mobile non-empty, then timestamp; only the first failure is
     * logged. attr is passed through unchecked and may be null.
     */
    public static void reportEventBindMobile(String mobile, long cpBindTime, JSONObject attr) {
        if (checkSDKInvalid()) {
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Logger.warn("params error! mobile is invalid.");
            return;
        }
        if (isTimestampInvalid(cpBindTime)) {
            Logger.warn("params error! bindTime is invalid.");
            return;
        }
        setEventTime(cpBindTime);
        OrionSdk.getInstance().reportBindPhone(mobile, cpBindTime, attr);
    }

    /**
     * roleName is not validated and may be empty or null; createTime reaches OrionSdk only through
     * setEventTime, because reportCreateRole takes no time argument.
     */
    public static void reportEventCreateRole(String roleId, String roleName, long createTime, JSONObject attr) {
        if (checkSDKInvalid()) {
            return;
        }
        if (TextUtils.isEmpty(roleId)) {
            Logger.warn("reportEventCreateRole params error! roleId is invalid.");
            return;
        }
        if (isTimestampInvalid(createTime)) {
            Logger.warn("reportEventCreateRole params error! createTime is invalid.");
            return;
        }
        setEventTime(createTime);
        OrionSdk.getInstance().reportCreateRole(roleId, roleName, attr);
    }

    /**
     * Unlike the deprecated overload without a time, this one requires a valid millisecond time
     * and sets it as the override before enqueueing.
     */
    public static void reportEventCustom(String eventName, long sdkEventTime, JSONObject eventProperties) {
        if (checkSDKInvalid()) {
            return;
        }
        // A name for which EventType.isPresetEvent returns true is rejected here.
        if (EventType.isPresetEvent(eventName)) {
            Logger.warn("param error! eventName is invalid.");
            return;
        }
        if (isTimestampInvalid(sdkEventTime)) {
            Logger.warn("param error! eventTime is invalid.");
            return;
        }
        // An empty JSONObject passes; only null is rejected.
        if (eventProperties == null) {
            Logger.warn("param error! event is null.");
            return;
        }
        setEventTime(sdkEventTime);
        // Custom events go through enqueueEvent rather than a dedicated report method.
        OrionSdk.getInstance().enqueueEvent(eventName, eventProperties);
    }

    /**
     * Shared by the three infull wrappers, which differ only in the EventType they pass.
     * productType and productFuncType are forwarded without any range check.
     */
    private static void reportEventInfull(EventType eventType, String cpOrderNo, long cpOrderTime, String productId, String productName, int productType, int productFuncType, int productCount, int productPrice, JSONObject attr) {
        if (checkSDKInvalid()) {
            return;
        }
        if (TextUtils.isEmpty(cpOrderNo)) {
            Logger.warn("params error! cpOrderNo is empty.");
            return;
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName)) {
            Logger.warn("params error! productId or productName is empty.");
            return;
        }
        // Count and price both have a floor of 1, so 0 and negatives are refused; for example
        // productPrice 0 logs a warning and nothing is reported.
        if (productCount < 1) {
            Logger.warn("params error! count is less than 1.");
            return;
        }
        if (productPrice < 1) {
            Logger.warn("params error! amount is less than 1.");
            return;
        }
        // The order time is checked last, so a bad count or price is what gets logged when both it
        // and the time are wrong.
        if (isTimestampInvalid(cpOrderTime)) {
            Logger.warn("params error! time is invalid.");
            return;
        }
        setEventTime(cpOrderTime);
        OrionSdk.getInstance().reportInfullOrder(eventType, cpOrderNo, cpOrderTime, productId, productName, productType, productFuncType, productCount, productPrice, attr);
    }

    /**
     * 上报infull cancel事件
     *
     * @param cpOrderNo 订单号，必填参数
     * @param cpOrderTime 订单时间，必填参数，毫秒级时间戳，13位
     * @param productId 商品编号，必填参数
     * @param productName 商品名称，必填参数
     * @param productType 产品类型
     * @param productFuncType 产品功能类型
     * @param productCount 商品数量，不能小于1
     * @param productPrice 商品金额，不能小于1
     * @param customerData 自定义属性
     */
    public static void reportEventInfullCancel(String cpOrderNo, long cpOrderTime, String productId, String productName, int productType, int productFuncType, int productCount, int productPrice, JSONObject customerData) {
        // Thin wrapper; all validation happens in reportEventInfull with INFULL_CANCEL as the
        // type.
        reportEventInfull(EventType.INFULL_CANCEL, cpOrderNo, cpOrderTime, productId, productName, productType, productFuncType, productCount, productPrice, customerData);
    }

    /**
     * 上报infull request事件
     *
     * @param cpOrderNo 订单号，必填参数
     * @param cpOrderTime 订单时间，必填参数，毫秒级时间戳，13位
     * @param productId 商品编号，必填参数
     * @param productName 商品名称，必填参数
     * @param productType 产品类型
     * @param productFuncType 产品功能类型
     * @param productCount 商品数量，不能小于1
     * @param productPrice 商品金额，不能小于1
     * @param customerData 自定义属性
     */
    public static void reportEventInfullRequest(String cpOrderNo, long cpOrderTime, String productId, String productName, int productType, int productFuncType, int productCount, int productPrice, JSONObject customerData) {
        // Same as the cancel wrapper but tags the order with INFULL_REQUEST.
        reportEventInfull(EventType.INFULL_REQUEST, cpOrderNo, cpOrderTime, productId, productName, productType, productFuncType, productCount, productPrice, customerData);
    }

    /**
     * 上报infull success事件
     *
     * @param cpOrderNo 订单号，必填参数
     * @param cpOrderTime 订单时间，必填参数，毫秒级时间戳，13位
     * @param productId 商品编号，必填参数
     * @param productName 商品名称，必填参数
     * @param productType 产品类型
     * @param productFuncType 产品功能类型
     * @param productCount 商品数量，不能小于1
     * @param productPrice 商品金额，不能小于1
     * @param customerData 自定义属性
     */
    public static void reportEventInfullSuccess(String cpOrderNo, long cpOrderTime, String productId, String productName, int productType, int productFuncType, int productCount, int productPrice, JSONObject customerData) {
        // Same as the cancel wrapper but tags the order with INFULL_SUCCESS.
        reportEventInfull(EventType.INFULL_SUCCESS, cpOrderNo, cpOrderTime, productId, productName, productType, productFuncType, productCount, productPrice, customerData);
    }

    /**
     * 上报cp用户注销事件
     * @param sdkLogoutTime 注销时间, 必填参数, 单位：ms
     * @param customerData 其他自定义事件属性
     */
    public static void reportEventLogout(long sdkLogoutTime, JSONObject customerData) {
        if (checkSDKInvalid()) {
            return;
        }
        if (isTimestampInvalid(sdkLogoutTime)) {
            Logger.warn("params error! logoutTime is invalid.");
            return;
        }
        setEventTime(sdkLogoutTime);
        // The logout time is both set as the override and passed to reportLogout.
        OrionSdk.getInstance().reportLogout(sdkLogoutTime, customerData);
    }

    /**
     * Same checks as reportEventCreateRole; loginTime is used only as the override, since
     * reportRoleLogin takes no time.
     */
    public static void reportEventRoleLogin(String roleId, String roleName, long loginTime, JSONObject attr) {
        if (checkSDKInvalid()) {
            return;
        }
        if (TextUtils.isEmpty(roleId)) {
            Logger.warn("reportEventRoleLogin params error! roleId is invalid.");
            return;
        }
        if (isTimestampInvalid(loginTime)) {
            Logger.warn("reportEventRoleLogin params error! loginTime is invalid.");
            return;
        }
        setEventTime(loginTime);
        OrionSdk.getInstance().reportRoleLogin(roleId, roleName, attr);
    }

    /**
     * Only the time is validated; attr goes through as given, possibly null.
     */
    public static void reportEventRoleLogout(long logoutTime, JSONObject attr) {
        if (checkSDKInvalid()) {
            return;
        }
        if (isTimestampInvalid(logoutTime)) {
            Logger.warn("reportEventRoleLogout params error! logoutTime is invalid.");
            return;
        }
        setEventTime(logoutTime);
        OrionSdk.getInstance().reportRoleLogout(attr);
    }

    public static void reportEventRoleSet(JSONObject roleAttr, long eventTime) {
        if (checkSDKInvalid()) {
            return;
        }
        // Both null and an object with no keys are refused: new JSONObject() has length 0 and
        // fails, whereas reportEventUserSet accepts an empty object.
        if (roleAttr == null || roleAttr.length() == 0) {
            Logger.warn("reportEventRoleSet params error! roleAttributes is invalid.");
            return;
        }
        if (isTimestampInvalid(eventTime)) {
            Logger.warn("reportEventRoleSet params error! eventTime is invalid.");
            return;
        }
        setEventTime(eventTime);
        OrionSdk.getInstance().reportRoleSet(roleAttr);
    }

    /**
     * 上报user set事件
     *
     * @param eventTime 事件时间, 必填参数, 单位：ms
     * @param customerData 自定义属性，不能为空
     */
    public static void reportEventUserSet(JSONObject customerData, long eventTime) {
        if (checkSDKInvalid()) {
            return;
        }
        // Only null is rejected here; an empty object is accepted, unlike reportEventRoleSet.
        if (customerData == null) {
            Logger.warn("param error! event is null.");
            return;
        }
        if (isTimestampInvalid(eventTime)) {
            Logger.warn("params error! eventTime is invalid.");
            return;
        }
        setEventTime(eventTime);
        OrionSdk.getInstance().reportUserSet(customerData);
    }

    /**
     * 校验初始化参数，并非实际初始化
     *
     * @param context 应用上下文，必填参数
     * @param config OrionConfig 配置参数
     * @param appId 应用id，必填参数
     * @param appVersion App版本, 必填参数
     * @param cpChannelId CP渠道id，不能小于0
     * @return true 正常返回，false 参数有误
     */
    private static boolean verifyParams(Context context, OrionConfig config, String appId, String appVersion, int cpChannelId) {
        // The if-else chain picks the first failing rule and logs only that message; a null
        // context together with an empty appId logs just the context error.
        String error;
        // ReportConfig.initialized is the flag this class treats as "initialised". It is checked
        // first, so a second init is refused even with valid arguments.
        if (ReportConfig.initialized) {
            error = "注意！请勿重复初始化SDK";
        } else if (context == null) {
            error = "param error! context can't be null";
        } else if (TextUtils.isEmpty(appId)) {
            error = "param error! appId is empty";
        } else if (TextUtils.isEmpty(appVersion)) {
            error = "param error! appVersion is empty";
        } else if (cpChannelId < 0) {
            // Zero is a valid channel id; only negatives fail.
            error = "params error! cpChannelId is invalid.";
        } else {
            // A null config is allowed and simply skips the debug-mode warning.
            if (config != null && config.isServerDebug()) {
                Logger.warn("注意！您打开了OrionOversea的测试模式，请上线前一定关闭测试模式");
                // Toast.makeText needs a thread with a Looper, so init with server debug enabled
                // must be called from such a thread, normally the main thread.
                Toast.makeText(context, "注意！您打开了OrionOversea的测试模式，请上线前一定关闭测试模式", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        Logger.warn(error);
        return false;
    }

    /**
     * 检查SDK是否初始化
     * @return true 未初始化，false 已初始化
     */
    private static boolean checkSDKInvalid() {
        // Returns true when the SDK is not yet usable, so callers read true as a signal to bail
        // out; a warning is logged every time it does.
        if (!ReportConfig.initialized) {
            Logger.warn("error! SDK need init.");
            return true;
        }
        return false;
    }

    private static void setEventTime(long sdkEventTime) {
        // These checks ensure the override is never set before initialisation or with a time that
        // isTimestampInvalid rejects.
        if (checkSDKInvalid()) {
            return;
        }
        if (isTimestampInvalid(sdkEventTime)) {
            Logger.warn("params error! eventTime is invalid.");
            return;
        }
        OrionSdk.getInstance().setEventTimeOverride(sdkEventTime);
    }

    private static boolean isTimestampInvalid(long timeStamp) {
        // Valid means positive with at least 13 decimal digits, i.e. millisecond scale:
        // 999999999999 (12 digits) fails and 1000000000000 passes. A seconds-scale value such as
        // 1700000000 (10 digits) also fails. There is no upper bound, so a 14-digit value passes.
        return timeStamp < 1 || String.valueOf(timeStamp).length() < 13;
    }

    /** Activity onCreate 生命周期回调 */
    public static void onCreate(final Activity activity) {
        // The lifecycle forwards make no initialised or null check; how calls before init are
        // handled is left to OrionSdk.
        OrionSdk.getInstance().onActivityCreated(activity);
    }

    /** Activity onStart 生命周期回调 */
    public static void onStart(final Activity activity) {
        OrionSdk.getInstance().onActivityStarted(activity);
    }

    /** Activity onResume 生命周期回调 */
    public static void onResume(final Activity activity) {
        OrionSdk.getInstance().onActivityResumed(activity);
    }

    /** Activity onPause 生命周期回调 */
    public static void onPause(final Activity activity) {
        OrionSdk.getInstance().onActivityPaused(activity);
    }

    /** Activity onStop 生命周期回调 */
    public static void onStop(final Activity activity) {
        OrionSdk.getInstance().onActivityStopped(activity);
    }

    /** Activity onRestart 生命周期回调 */
    public static void onRestart(final Activity activity) {
        OrionSdk.getInstance().onActivityRestarted(activity);
    }

    /** Activity onDestroy 生命周期回调 */
    public static void onDestroy(final Activity activity) {
        OrionSdk.getInstance().onActivityDestroyed(activity);
    }

    /**
     * Also forwarded without the initialised check.
     */
    public static void onApplicationCreate(Application application) {
        OrionSdk.getInstance().onApplicationCreate(application);
    }

    /**
     * 预设置 cpUserId
     *
     * @param cpUserId 用户id
     */
    public static void setCpUserId(String cpUserId) {
        // No validation and no initialised check here, unlike the report methods; an empty or null
        // id goes straight to OrionSdk.
        OrionSdk.getInstance().setCpUserId(cpUserId);
    }

    /**
     * 上报用户登录事件 <br/><br/>
     *
     * @param cpUserId   用户id，必填参数
     * @param userName   用户名称，必填参数
     * @param loginType  登录类型, 必填参数， 详见{@code LoginType}
     * @param cpLoginTime 登录时间, 必填参数, 单位：ms
     * @param customerData 自定义属性
     */
    public static void reportEventLogin(String cpUserId, String userName, int loginType, long cpLoginTime, JSONObject customerData) {
        if (checkSDKInvalid()) {
            return;
        }
        if (isUserIdInvalid(cpUserId)) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            Logger.warn("params error! userName is invalid.");
            return;
        }
        // Only a lower bound is enforced: any value at or above LoginType.GUEST's type passes, and
        // no upper limit is checked.
        if (loginType < LoginType.GUEST.getType()) {
            Logger.warn("params error! loginType is invalid.");
            return;
        }
        if (isTimestampInvalid(cpLoginTime)) {
            Logger.warn("params error! loginTime is invalid.");
            return;
        }
        setEventTime(cpLoginTime);
        // The login time goes both to setEventTime and as an argument to reportLogin.
        OrionSdk.getInstance().reportLogin(cpUserId, userName, loginType, cpLoginTime, customerData);
    }

    /**
     * 上报注册事件 <br/><br/>
     *
     * @param cpUserId  用户id，必填参数
     * @param userName  用户名称，必填参数
     * @param loginType  登录类型, 必填参数， 详见{@code LoginType}
     * @param cpRegisterTime 注册时间, 必填参数, 单位：ms
     * @param customerData 自定义属性
     */
    public static void reportEventRegister(String cpUserId,
                                           String userName, int loginType,
                                           long cpRegisterTime,
                                           JSONObject customerData) {
        if (checkSDKInvalid()) {
            return;
        }
        // Same rule sequence as reportEventLogin, though the log messages call the type and time
        // regType and regTime.
        if (isUserIdInvalid(cpUserId)) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            Logger.warn("params error! userName is invalid.");
            return;
        }
        if (loginType < LoginType.GUEST.getType()) {
            Logger.warn("params error! regType is invalid.");
            return;
        }
        if (isTimestampInvalid(cpRegisterTime)) {
            Logger.warn("params error! regTime is invalid.");
            return;
        }
        setEventTime(cpRegisterTime);
        OrionSdk.getInstance().reportRegister(cpUserId, userName, loginType, cpRegisterTime, customerData);
    }


    /**
     * 设置超级属性
     *
     * @param properties 游戏自定义属性
     */
    public static void setSuperProperties(JSONObject properties) {
        if (checkSDKInvalid()) {
            return;
        }
        if (properties == null) {
            Logger.warn("params error! superProperties is invalid.");
            return;
        }
        // Only null is rejected; an empty object is handed to saveSuperProperties as is.
        OrionSdk.getInstance().saveSuperProperties(properties);
    }


    /**
     * 移除指定的超级属性
     *
     * @param key 超级属性key值
     */
    public static void unsetSuperProperties(String key) {
        if (checkSDKInvalid()) {
            return;
        }
        // An empty string key passes this check; only null is rejected.
        if (key == null) {
            Logger.warn("params error! key is invalid.");
            return;
        }

        OrionSdk.getInstance().removeSuperProperty(key);
    }

    /**
     * 清除超级属性
     */
    public static void clearSuperProperties() {
        if (checkSDKInvalid()) {
            return;
        }
        // Requires initialisation like the other super-property calls; otherwise it only logs and
        // returns.
        OrionSdk.getInstance().clearSuperProperties();
    }

    /**
     * 返回默认事件属性，未初始化时返回null
     */
    @Nullable
    public static JSONObject getDefaultProperties() {
        // Null means not initialised; once initialised the result comes from buildSessionSnapshot.
        if (checkSDKInvalid()) {
            return null;
        }
        return OrionSdk.getInstance().buildSessionSnapshot();
    }

    @Nullable
    public static JSONObject getSuperProperties() {
        if (checkSDKInvalid()) {
            return null;
        }
        return OrionSdk.getInstance().getSuperProperties();
    }

    /**
     * 获取ClientId，未初始化时返回null
     */
    public static String getClientId() {
        // Returns null before initialisation, so callers must null-check even though this method
        // carries no @Nullable.
        if (checkSDKInvalid()) {
            return null;
        }
        return OrionSdk.getInstance().getClientId();
    }

    /**
     * 设置 afId
     *
     * @param afId AF ID，不能为空
     */
    public static void setAfId(String afId) {
        // Checked for emptiness only, with no initialised check, so it can be called before init.
        if (TextUtils.isEmpty(afId)) {
            Logger.warn("params error! afId is invalid.");
            return;
        }
        OrionSdk.getInstance().setAfId(afId);
    }

    @Deprecated
    public static void setCpUserId(int cpUserId) {
        // Ids below 1 are replaced by Constants.ERROR_CODE rather than dropped: 0 becomes
        // ERROR_CODE and logs a warning, while 42 becomes the string "42".
        setCpUserId(isUserIdInvalid(cpUserId) ? Constants.ERROR_CODE : String.valueOf(cpUserId));
    }

    @Deprecated
    private static boolean isUserIdInvalid(int cpUserId) {
        // Values of 0 or below fail and log a warning.
        if (cpUserId < 1) {
            Logger.warn("params error! cpUserId is less than 1.");
            return true;
        }
        return false;
    }

    private static boolean isUserIdInvalid(String cpUserId) {
        // Null and "" both fail; a whitespace-only id passes because TextUtils.isEmpty does not
        // trim.
        if (TextUtils.isEmpty(cpUserId)) {
            Logger.warn("params error! cpUserId is null.");
            return true;
        }
        return false;
    }

    /**
     * 设置 afStatus
     *
     * @param afStatus AF 状态，不能小于0
     */
    public static void setAfStatus(int afStatus) {
        // Zero is accepted, and no initialised check is made.
        if (afStatus < 0) {
            Logger.warn("params error! afStatus can not less than zero.");
            return;
        }
        OrionSdk.getInstance().setAfStatus(afStatus);
    }

    /**
     * 上报user set事件
     *
     * @param customerData 游戏自定义属性
     */
    @Deprecated
    public static void reportEventUserSet(JSONObject customerData) {
        // Calls reportUserSet without calling setEventTime first, so no caller time is handed to
        // OrionSdk for this report.
        if (checkSDKInvalid()) {
            return;
        }
        if (customerData == null) {
            Logger.warn("param error! event is null.");
            return;
        }
        OrionSdk.getInstance().reportUserSet(customerData);
    }

    @Deprecated
    public static void reportEventRegister(int cpUserId,
                                           String userName, int loginType,
                                           long cpRegisterTime,
                                           JSONObject customerData) {
        if (checkSDKInvalid()) {
            return;
        }
        // The int id must be at least 1 and is converted with String.valueOf only after every
        // check passes, so 7 is reported as "7".
        if (isUserIdInvalid(cpUserId)) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            Logger.warn("params error! userName is invalid.");
            return;
        }
        if (loginType < LoginType.GUEST.getType()) {
            Logger.warn("params error! regType is invalid.");
            return;
        }
        if (isTimestampInvalid(cpRegisterTime)) {
            Logger.warn("params error! regTime is invalid.");
            return;
        }
        setEventTime(cpRegisterTime);
        OrionSdk.getInstance().reportRegister(String.valueOf(cpUserId), userName, loginType, cpRegisterTime, customerData);
    }

    @Deprecated
    public static void reportEventLogin(int cpUserId, String userName, int loginType, long cpLoginTime, JSONObject customerData) {
        if (checkSDKInvalid()) {
            return;
        }
        // Same flow as the String overload of reportEventLogin, except the id check is cpUserId <
        // 1.
        if (isUserIdInvalid(cpUserId)) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            Logger.warn("params error! userName is invalid.");
            return;
        }
        if (loginType < LoginType.GUEST.getType()) {
            Logger.warn("params error! loginType is invalid.");
            return;
        }
        if (isTimestampInvalid(cpLoginTime)) {
            Logger.warn("params error! loginTime is invalid.");
            return;
        }
        setEventTime(cpLoginTime);
        OrionSdk.getInstance().reportLogin(String.valueOf(cpUserId), userName, loginType, cpLoginTime, customerData);
    }

    @Deprecated
    public static void reportEventCustom(String eventName, JSONObject eventProperties) {
        if (checkSDKInvalid()) {
            return;
        }
        // Same name and null checks as the timed overload, but no timestamp check and no
        // setEventTime call before enqueueEvent.
        if (EventType.isPresetEvent(eventName)) {
            Logger.warn("param error! eventName is invalid.");
            return;
        }
        if (eventProperties == null) {
            Logger.warn("param error! event is null.");
            return;
        }

        OrionSdk.getInstance().enqueueEvent(eventName, eventProperties);
    }
}

/*
 * Collects app and game analytics events and sends them to a reporting server, keeping unsent
 * events in a local cache. init stores the context and config, fills the app, user and role state,
 * opens storage, starts two HandlerThreads and queues an app start event. Each report method
 * updates the user or role state if needed and calls enqueueEvent. enqueueEvent copies the current
 * user info, role info, event time and sequence number into a Message for the event thread. There
 * EventReportHandler builds the full JSON payload and sends it, or caches it when offline or on
 * failure, and EventCacheHandler keeps polling that cache and resending. init has to run first,
 * because the state objects and eventHandler stay null until it does.
 */
package com.lanrelor.orion.sdk.oversea.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelor.orion.client.ClientIdProvider;
import com.lanrelor.orion.report.EventReporter;
import com.lanrelor.orion.cache.OverseaRequestCache;
import com.lanrelor.orion.cache.OverseaSpUtil;
import com.lanrelor.orion.model.EventRecord;
import com.lanrelor.orion.log.Logger;
import com.lanrelor.orion.net.ReportApi;
import com.lanrelor.orion.sdk.oversea.core.config.OrionConfig;
import com.lanrelor.orion.sdk.oversea.core.config.ReportConfig;
import com.lanrelor.orion.sdk.oversea.core.constant.Constants;
import com.lanrelor.orion.sdk.oversea.core.constant.EventType;
import com.lanrelor.orion.util.DeviceIdUtil;
import com.lanrelor.orion.util.LogUtil;
import com.lanrelor.orion.util.Md5Util;
import com.lanrelor.orion.util.NetworkUtil;
import com.lanrelor.orion.util.RsaUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that holds the SDK state. Caller threads write this state, and the two handler threads
 * read it.
 */
public class OrionSdk {

    /**
     * Created on the first getInstance call and shared by the handlers, which reach the SDK only
     * through getInstance.
     */
    private static OrionSdk instance;
    /**
     * Held weakly so the SDK does not keep the context alive. Once it is cleared, getContext
     * returns null and the methods that read the context fall back to empty values.
     */
    private WeakReference<Context> contextRef;
    private HandlerThread eventThread;
    private EventReportHandler eventHandler;
    private HandlerThread cacheThread;
    private EventCacheHandler cacheHandler;
    /**
     * Holds appId, appVer and cpChannelId from initAppInfo. The event thread reads it while
     * building payloads.
     */
    private ConcurrentHashMap<String, Object> appInfo;
    /**
     * Holds cpUserId, userName and loginType. enqueueEvent serializes it into each message, so
     * later changes do not alter events already queued.
     */
    private JSONObject userInfo;
    private JSONObject roleInfo;
    /**
     * Stays null until setAfId or setAfStatus is called. Only after that does buildDeviceInfo add
     * afId and afStatus to the device block.
     */
    private JSONObject afInfo;
    /**
     * Regenerated on every init, so every event between two inits carries the same logSessionId.
     */
    private String sessionId;
    /**
     * Per-session event counter, reset to 0 by initAppInfo and stored in each event as logRn. For
     * example, the app start event from init gets 0 and the next event gets 1.
     */
    private int logSeq;

    /**
     * Runs on the event thread. String.valueOf turns a missing appId into the text "null" instead
     * of throwing.
     */
    private EventRecord createEventRecord(Bundle bundle, JSONObject eventJson) throws Exception {
        EventRecord eventRecord = new EventRecord();
        eventRecord.setAppId(String.valueOf(appInfo.get("appId")));
        eventRecord.setPayload(buildEventPayload(bundle, eventJson));
        eventRecord.setEventName(bundle.getString("eventName"));
        return eventRecord;
    }

    /**
     * Reuses a stored payload unchanged except for logFlushTime, which is set to the resend time.
     * The event name is read back from the payload, giving "" if it is absent.
     */
    private EventRecord createCachedEventRecord(String eventJsonString) throws Exception {
        EventRecord eventRecord = new EventRecord();
        eventRecord.setAppId(String.valueOf(appInfo.get("appId")));
        JSONObject payloadJson = new JSONObject(eventJsonString);
        payloadJson.put("logFlushTime", System.currentTimeMillis());
        eventRecord.setPayload(payloadJson.toString());
        eventRecord.setEventName(payloadJson.optString("eventName"));
        return eventRecord;
    }

    private String createLogId() {
        return generateLogId();
    }

    /**
     * Hashes the current millisecond time joined with a random UUID, so two calls in the same
     * millisecond still differ. Returns "" if hashing throws. Session ids come from the same
     * routine.
     */
    private String generateLogId() {
        String logId = "";

        try {
            logId = Md5Util.md5(System.currentTimeMillis() + UUID.randomUUID().toString());
        } catch (Exception exception) {
            Logger.logException(exception);
        }

        return logId;
    }

    private String generateSessionId() {
        return generateLogId();
    }

    /**
     * Returns null when no context was stored or the weak reference has been cleared.
     */
    @Nullable
    private Context getAppContext() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        return context.getApplicationContext();
    }

    /**
     * Used only for debug logs after a successful send. It copies the four tracing fields as
     * strings. An empty payload gives an empty object, and a parse error is logged while keeping
     * the fields read so far.
     */
    private static JSONObject toLogInfoJson(EventRecord eventRecord) {
        if (eventRecord == null) {
            return null;
        }

        JSONObject logInfoJson = new JSONObject();

        try {
            String payloadString = eventRecord.getPayload();
            if (!TextUtils.isEmpty(payloadString)) {
                JSONObject payloadJson = new JSONObject(payloadString);
                logInfoJson.put("logId", payloadJson.optString("logId"));
                logInfoJson.put("logSessionId", payloadJson.optString("logSessionId"));
                logInfoJson.put("logRn", payloadJson.optString("logRn"));
                logInfoJson.put("logFlushTime", payloadJson.optString("logFlushTime"));
            }
        } catch (JSONException jsonException) {
            Logger.logException(jsonException);
        }

        return logInfoJson;
    }

    /**
     * Called after a logout event has been queued, so later events fall back to ERROR_CODE for
     * cpUserId and roleId.
     */
    private void clearUserAndRoleInfo() {
        userInfo = new JSONObject();
        resetRoleInfo();
    }

    void onActivityCreated(Activity activity) {
    }

    /**
     * Sends a SWITCH_IN event tagged "onResume", but only once init has succeeded.
     */
    void onActivityResumed(Activity activity) {
        Constants.SwitchDirection switchDirection = Constants.SwitchDirection.IN;
        switchDirection.ordinal();
        if (!ReportConfig.initialized) {
            return;
        } else {
            onSwitchState(switchDirection, "onResume");
        }
    }

    void onActivityStarted(Activity activity) {
    }

    void onActivityRestarted(Activity activity) {
    }

    void onActivityStopped(Activity activity) {
    }

    /**
     * Returns "" for a null context, when limit ad tracking is on, when the id is null, or when
     * the Play services lookup throws. That includes a missing dependency, which is why the error
     * log points to the build file.
     */
    String fetchAdvertisingId(Context context) {
        if (context == null) {
            return "";
        } else {
            String result = "";
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                boolean isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                if (!isLimitAdTrackingEnabled) {
                    result = info.getId();
                } else {
                    Logger.debug("get GAID failed, limitAdTrackingEnable true.");
                }
            } catch (Exception exception) {
                Logger.error("get GAID error, please check build.gradle implementation.");
                Logger.logException(exception);
            }

            return result != null ? result : "";
        }
    }

    /**
     * After removal getSuperProperties returns null, so mergeSuperProperties adds nothing to later
     * events.
     */
    void clearSuperProperties() {
        OverseaSpUtil.remove("superProperties");
    }

    /**
     * Sends a SWITCH_OUT event tagged "onPause", but only once init has succeeded.
     */
    void onActivityPaused(Activity activity) {
        Constants.SwitchDirection switchDirection = Constants.SwitchDirection.OUT;
        switchDirection.ordinal();
        if (!ReportConfig.initialized) {
            return;
        } else {
            onSwitchState(switchDirection, "onPause");
        }
    }

    /**
     * Creates afInfo on first use. The value appears in device blocks built after this call.
     */
    public void setAfId(String afId) {
        if (afInfo == null) {
            afInfo = new JSONObject();
        }
        try {
            afInfo.put("afId", afId);
        } catch (JSONException exception) {
            Logger.logException(exception);
        }
    }

    /**
     * userInfo is null until initAppInfo runs, so a call before init ends in the catch and is only
     * logged. An empty or null id is stored as ERROR_CODE.
     */
    void setCpUserId(String cpUserId) {
        try {
            userInfo.put("cpUserId", TextUtils.isEmpty(cpUserId) ? Constants.ERROR_CODE : cpUserId);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Read, change and write back the whole stored object. Does nothing when no super properties
     * are stored.
     */
    void removeSuperProperty(String key) {
        JSONObject mergedProperty = getSuperProperties();
        if (mergedProperty == null) {
            return;
        } else {
            mergedProperty.remove(key);
            saveSuperProperties(mergedProperty);
            return;
        }
    }

    /**
     * Runs on the event thread. The local userInfo and roleInfo are parsed from the snapshots
     * taken at enqueue time, not read from the fields, so they show the state when the event was
     * raised. The caller's eventJson is changed in place by the merge and then nested under
     * "event".
     */
    private String buildEventPayload(Bundle bundle, JSONObject eventJson) throws Exception {
        JSONObject root = new JSONObject();
        Context context = getAppContext();

        String eventName = bundle.getString("eventName");
        long eventTime = bundle.getLong("eventTime");
        int logRn = bundle.getInt("logRn");
        String userInfoString = bundle.getString("userInfo", "");
        JSONObject userInfo = new JSONObject(userInfoString);
        String roleInfoString = bundle.getString("roleInfo", "");
        JSONObject roleInfo = new JSONObject(roleInfoString);
        root.put("logId", createLogId());
        root.put("logSessionId", sessionId);
        root.put("logRn", logRn);
        root.put("logFlushTime", System.currentTimeMillis());
        root.put("orionVer", "1.0.8");
        root.put("debug", DeviceIdUtil.toInt(ReportConfig.deReport));
        root.put("eventName", eventName);
        root.put("eventTime", eventTime);
        // Fills in super properties that the event lacks, so values set on the event itself take
        // priority.
        mergeSuperProperties(eventJson);
        root.put("event", eventJson);

        JSONObject cp = new JSONObject();
        String defaultValue = Constants.ERROR_CODE;
        // Any field missing from the snapshot becomes ERROR_CODE, and the app fields come straight
        // from appInfo.
        cp.put("#cpUserId", userInfo.optString("cpUserId", defaultValue)).put("roleId", roleInfo.optString("roleId", defaultValue))
                .put("#appId", appInfo.get("appId"))
                .put("#appVer", appInfo.get("appVer"))
                .put("#cpChannelId", appInfo.get("cpChannelId"))
                .put("packageName", getAppPackageName());
        root.put("cp", cp);
        // The device block is rebuilt for every event, so a GAID or androidId found later shows up
        // in later events.
        root.put("device", buildDeviceInfo(context, eventName));
        return root.toString();
    }

    /**
     * Does nothing until setRoleInfo has filled roleInfo. Only roleName can change, and the
     * current name is kept when data has no roleName key.
     */
    private void updateRoleInfo(JSONObject data) {
        try {
            if (roleInfo == null || roleInfo.length() == 0) {
                Logger.error("updateRoleInfo fail, current roleInfo is not exists!");
                return;
            }

            roleInfo.put("roleName",
                    data.has("roleName") ? data.optString("roleName") : roleInfo.optString("roleName"));
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * userName and loginType are read before clearUserAndRoleInfo. Because enqueueEvent has
     * already serialized userInfo, the logout event still carries the user who logged out.
     */
    void reportLogout(long logoutTime, JSONObject jsonObject) {
        try {
            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            String userName = userInfo.optString("userName", Constants.ERROR_CODE);
            int loginType = userInfo.optInt("loginType", -500);
            eventJson.put("userName", userName).put("loginType", loginType).put("logoutTime", logoutTime);
            enqueueEvent(EventType.LOGOUT.getEventName(), eventJson);
            clearUserAndRoleInfo();
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * If roleAttr is null, the message carries no object and EventReportHandler discards it.
     */
    public void reportRoleSet(JSONObject roleAttr) {
        try {
            updateRoleInfo(roleAttr);
            enqueueEvent(EventType.ROLE_SET.getEventName(), roleAttr);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * A null jsonObject leads to the same discard in EventReportHandler.
     */
    void reportUserSet(JSONObject jsonObject) {
        try {
            enqueueEvent(EventType.USER_SET.getEventName(), jsonObject);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Overwrites the whole stored value. Callers that change one key read the object first, as
     * removeSuperProperty does.
     */
    void saveSuperProperties(JSONObject superProperties) {
        OverseaSpUtil.put("superProperties", superProperties.toString());
    }

    // Builds the device block, caching it and refreshing gaid/androidId when missing.
    private JSONObject buildDeviceInfo(Context context, String eventName) throws Exception {
        // The device block is kept in shared preferences as a JSON string, so the ids are looked
        // up once and then reused.
        String deviceInfoString = OverseaSpUtil.getString("deviceInfo", "");
        boolean needCache = false;
        JSONObject deviceInfoJson;

        // First run, with nothing cached. The full block is built and always written to the cache.
        if (TextUtils.isEmpty(deviceInfoString)) {
            deviceInfoJson = new JSONObject();
            deviceInfoJson.put("platform", 1);
            deviceInfoJson.put("os", "Android");
            String gaid = fetchAdvertisingId(getContext());
            deviceInfoJson.put("gaid", gaid);
            // androidId is added only when the GAID is empty or starts with "00000000".
            if (TextUtils.isEmpty(gaid) || gaid.startsWith("00000000")) {
                deviceInfoJson.put("androidId", DeviceIdUtil.getAndroidId(context));
            }
            deviceInfoJson.put("clientId", ClientIdProvider.getInstance().getClientId());
            needCache = true;
        } else {
            // Cached path. The GAID is fetched again only if the cached one is empty, and the
            // cache is rewritten only when a new GAID or a missing androidId was filled in.
            deviceInfoJson = new JSONObject(deviceInfoString);
            if (TextUtils.isEmpty(deviceInfoJson.optString("gaid"))) {
                String gaid = fetchAdvertisingId(getContext());
                if (TextUtils.isEmpty(gaid) || gaid.startsWith("00000000")) {
                    if (TextUtils.isEmpty(deviceInfoJson.optString("androidId"))) {
                        deviceInfoJson.put("androidId", DeviceIdUtil.getAndroidId(context));
                        needCache = true;
                    }
                } else {
                    needCache = true;
                    deviceInfoJson.put("gaid", gaid);
                }
            }
        }

        if (needCache) {
            Logger.debug(String.format("device cache info update : %s", deviceInfoJson.toString()));
            OverseaSpUtil.put("deviceInfo", deviceInfoJson.toString());
        }

        // The af fields are added after caching, so they are never written to the cache and always
        // come from the current afInfo.
        if (afInfo != null) {
            deviceInfoJson.put("afId", afInfo.optString("afId", Constants.ERROR_CODE));
            deviceInfoJson.put("afStatus", afInfo.optInt("afStatus", -500));
        }

        return deviceInfoJson;
    }

    void onActivitySaveState(Activity activity) {
    }

    /**
     * Must run before buildDeviceInfo, the super property helpers and cacheEventJson, which all
     * read these stores.
     */
    private void initStorage(Context context) {
        OverseaSpUtil.init(context);
        OverseaRequestCache.init(context);
    }

    private void resetRoleInfo() {
        roleInfo = new JSONObject();
    }

    /**
     * Ignores empty strings. Only strings that parse as a JSON object reach the cache, and any
     * other input is logged and dropped.
     */
    private static void cacheEventJson(String eventJsonString) {
        if (TextUtils.isEmpty(eventJsonString)) {
            return;
        }

        try {
            JSONObject eventJsonObject = new JSONObject(eventJsonString);
            String eventName = eventJsonObject.optString("eventName");
            OverseaRequestCache.addRequest(eventJsonString);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Creates afInfo on first use. Device blocks built afterwards read afStatus, with -500 when it
     * was never set.
     */
    public void setAfStatus(int afStatus) {
        Logger.debug(String.format("setAfStatus, afStatus : %d", afStatus));
        if (afInfo == null) {
            afInfo = new JSONObject();
        }
        try {
            afInfo.put("afStatus", afStatus);
            Logger.debug(String.format("setAfStatus, mDeviceInfo : %s", afInfo.toString()));
        } catch (JSONException exception) {
            Logger.logException(exception);
        }
    }

    /**
     * User info is set before enqueueEvent, so the register event's snapshot already holds the new
     * user.
     */
    void reportRegister(String cpUserId, String userName, int loginType, long regTime, JSONObject jsonObject) {
        try {
            setUserInfo(cpUserId, userName, loginType);
            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            eventJson.put("userName", userName).put("regType", loginType).put("regTime", regTime);
            enqueueEvent(EventType.REGISTER.getEventName(), eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Stores the time in a static field that the next enqueueEvent uses once.
     */
    void setEventTimeOverride(long eventTime) {
        Constants.eventTimeOverride = eventTime;
    }

    /**
     * Role info is set before enqueueing, so this event's snapshot already holds the new role.
     */
    public void reportRoleLogin(String roleId, String roleName, JSONObject jsonObject) {
        try {
            setRoleInfo(roleId, roleName);
            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            eventJson.put("roleId", roleId).put("roleName", roleName);
            enqueueEvent(EventType.ROLE_LOGIN.getEventName(), eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * exitType is the ordinal of NORMAL. Every exit reported through this method has the same
     * type.
     */
    void reportAppExit(long exitTime, JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject == null ? new JSONObject() : jsonObject;
            data.put("exitType", Constants.ExitType.NORMAL.ordinal()).put("exitTime", exitTime);
            enqueueEvent(EventType.APP_EXIT.getEventName(), data);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * The role is read before resetRoleInfo, and the reset comes after enqueueEvent has serialized
     * roleInfo, so the event still names the role that logged out.
     */
    public void reportRoleLogout(JSONObject jsonObject) {
        try {
            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            String roleId = roleInfo.optString("roleId", Constants.ERROR_CODE);
            String roleName = roleInfo.optString("roleName", Constants.ERROR_CODE);
            eventJson.put("roleId", roleId).put("roleName", roleName);
            enqueueEvent(EventType.ROLE_LOGOUT.getEventName(), eventJson);
            resetRoleInfo();
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    void onActivityDestroyed(Activity activity) {
    }

    void onApplicationCreate(Application application) {
    }

    /**
     * A null config leaves the earlier debug and logging flags unchanged.
     */
    private void applyConfig(OrionConfig config) {
        if (config == null) {
            return;
        }

        ReportConfig.deReport = config.isServerDebug();
        LogUtil.setDebug(config.isPrintLog());
        Logger.setDebug(config.isPrintLog());
    }

    private void onSwitchState(Constants.SwitchDirection switchDirection, String switchMethod) {
        try {
            sendSwitchEvent(switchDirection, switchMethod, null);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * switchTime is the time of this call. A direction other than IN or OUT sends nothing.
     */
    private void sendSwitchEvent(Constants.SwitchDirection switchDirection, String switchMethod, JSONObject jsonObject) {
        try {
            EventType eventType;
            String eventName;
            if (switchDirection == Constants.SwitchDirection.IN) {
                eventType = EventType.SWITCH_IN;
                eventName = eventType.getEventName();
            } else {
                if (switchDirection != Constants.SwitchDirection.OUT) {
                    return;
                }
                eventType = EventType.SWITCH_OUT;
                eventName = eventType.getEventName();
            }

            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            long currentTime = System.currentTimeMillis();
            eventJson.put("switchMethod", switchMethod).put("switchTime", currentTime);
            enqueueEvent(eventName, eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * The time key depends on eventType. For example, INFULL_CANCEL with time 1000 gives
     * "cancelTime":1000. Any other type gets no time key but still sends the order fields.
     */
    void reportInfullOrder(EventType eventType, String cpOrderNo, long time, String productId, String productName, int productType, int productFuncType, int productCount, int productPrice, JSONObject extraJson) {
        try {
            JSONObject eventJson = extraJson == null ? new JSONObject() : extraJson;
            String timeKey = null;

            if (eventType == EventType.INFULL_REQUEST) {
                timeKey = "createTime";
                eventJson.put(timeKey, time);
            } else if (eventType == EventType.INFULL_CANCEL) {
                timeKey = "cancelTime";
                eventJson.put(timeKey, time);
            } else if (eventType == EventType.INFULL_SUCCESS) {
                timeKey = "successTime";
                eventJson.put(timeKey, time);
            }

            // Parameters map to keys as given here: productFuncType goes to "currencyType",
            // productCount to "count", and productPrice to "amount".
            eventJson.put("cpOrderNo", cpOrderNo)
                    .put("productId", productId)
                    .put("productName", productName)
                    .put("infullType", productType)
                    .put("currencyType", productFuncType)
                    .put("count", productCount)
                    .put("amount", productPrice);
            enqueueEvent(eventType.getEventName(), eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Static entry point the handler classes use to store payloads they could not send.
     */
    static void cacheEvent(String eventJsonString) {
        cacheEventJson(eventJsonString);
    }

    /**
     * The phone number is encrypted with RsaUtil before being added. If encryption throws, no
     * event is queued.
     */
    void reportBindPhone(String phone, long time, JSONObject jsonObject) {
        try {
            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            eventJson.put("mobile", RsaUtil.encryptRsa(phone)).put("bindTime", time);
            enqueueEvent(EventType.BIND_PHONE.getEventName(), eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Also throws into the catch if called before initAppInfo has created roleInfo.
     */
    private void setRoleInfo(String roleId, String roleName) {
        try {
            roleInfo.put("roleId", roleId).put("roleName", roleName);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Replaces all three user fields, so any not passed in are overwritten.
     */
    private void setUserInfo(String cpUserId, String userName, int loginType) {
        try {
            userInfo.put("cpUserId", cpUserId).put("userName", userName).put("loginType", loginType);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * User info is set before enqueueing, so the login event's snapshot already holds the new
     * user.
     */
    void reportLogin(String cpUserId, String userName, int loginType, long loginTime, JSONObject jsonObject) {
        try {
            setUserInfo(cpUserId, userName, loginType);
            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            eventJson.put("userName", userName).put("loginType", loginType).put("loginTime", loginTime);
            enqueueEvent(EventType.LOGIN.getEventName(), eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * userInfo and roleInfo survive a repeat init if they already exist. The session id and
     * sequence number are renewed on every call.
     */
    private void initAppInfo(String appId, String appVer, int cpChannelId, OrionConfig config) {
        if (appInfo == null) {
            appInfo = new ConcurrentHashMap<>();
        }

        if (userInfo == null) {
            userInfo = new JSONObject();
        }

        if (roleInfo == null) {
            roleInfo = new JSONObject();
        }

        appInfo.put("appId", appId);
        appInfo.put("appVer", appVer);
        appInfo.put("cpChannelId", cpChannelId);
        sessionId = generateSessionId();
        logSeq = 0;
    }

    /**
     * Role info is set before enqueueing, so the create event's snapshot already holds the new
     * role.
     */
    public void reportCreateRole(String roleId, String roleName, JSONObject jsonObject) {
        try {
            setRoleInfo(roleId, roleName);
            JSONObject eventJson = jsonObject == null ? new JSONObject() : jsonObject;
            eventJson.put("roleId", roleId).put("roleName", roleName);
            enqueueEvent(EventType.CREATE_ROLE.getEventName(), eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Runs on the caller's thread and passes only snapshots plus the event object to the event
     * thread. Before init, eventHandler or userInfo is null, so the call ends in the catch and the
     * event is lost.
     */
    void enqueueEvent(String eventName, JSONObject eventJson) {
        try {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("eventName", eventName);
            // A positive override time is used once for the next event, then reset.
            if (0L < Constants.eventTimeOverride) {
                bundle.putLong("eventTime", Constants.eventTimeOverride);
                resetEventTimeOverride();
            } else {
                bundle.putLong("eventTime", System.currentTimeMillis());
            }

            bundle.putString("userInfo", userInfo.toString());
            bundle.putString("roleInfo", roleInfo.toString());
            // Post-increment, so the first event after initAppInfo gets logRn 0.
            bundle.putInt("logRn", logSeq++);
            message.setData(bundle);
            message.obj = eventJson;
            // All events go through one looper, so they are built and sent in the order they were
            // queued.
            eventHandler.sendMessage(message);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * isNull is true both for a missing key and for a JSON null. For example, super properties
     * {"a":1,"b":2} and event {"a":5} give {"a":5,"b":2}.
     */
    private void mergeSuperProperties(JSONObject jsonObject) {
        try {
            JSONObject mergedProperty = getSuperProperties();
            if (mergedProperty == null) {
                return;
            }

            Iterator<String> keys = mergedProperty.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (jsonObject.isNull(key)) {
                    jsonObject.put(key, mergedProperty.opt(key));
                }
            }
        } catch (JSONException jsonException) {
            Logger.logException(jsonException);
        }
    }

    /**
     * The order matters. reportAppStart reads contextRef, userInfo and eventHandler, so the
     * context, app info, storage and threads must all be set up before it runs.
     */
    public boolean init(Context context, OrionConfig orionConfig, String appId, String appVer, int cpChannelId) {
        try {
            contextRef = new WeakReference<>(context);
            applyConfig(orionConfig);
            initAppInfo(appId, appVer, cpChannelId, orionConfig);
            initStorage(context);
            ClientIdProvider.getInstance().init();
            startHandlerThreads();
            reportAppStart();
            // initialized becomes true only when every step succeeded. onActivityResumed and
            // onActivityPaused send switch events only while it is true.
            ReportConfig.initialized = true;
            Logger.info("SDK init success.");
        } catch (Exception exception) {
            Logger.info("SDK init error.");
            Logger.logException(exception);
            ReportConfig.initialized = false;
        }

        // Returns false after a failed init. The earlier steps are not undone, so a later init
        // reuses any threads already started.
        return ReportConfig.initialized;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls still build a single
     * instance.
     */
    static OrionSdk getInstance() {
        if (instance == null) {
            synchronized (OrionSdk.class) {
                if (instance == null) {
                    instance = new OrionSdk();
                }
            }
        }

        return instance;
    }

    /**
     * Returns "" when the context is gone.
     */
    private String getAppPackageName() {
        if (getContext() == null) {
            return "";
        }
        return getContext().getPackageName();
    }

    /**
     * Each step is skipped if already done, so repeat inits do not start extra threads. The cache
     * handler's first poll is 10 seconds after start.
     */
    private void startHandlerThreads() {
        if (eventThread == null) {
            eventThread = new HandlerThread("orionHandlerThread");
            eventThread.start();
        }

        if (eventHandler == null) {
            eventHandler = new EventReportHandler(eventThread.getLooper());
        }

        if (cacheThread == null) {
            cacheThread = new HandlerThread("orionCacheHandlerThread");
            cacheThread.start();
        }

        if (cacheHandler == null) {
            cacheHandler = new EventCacheHandler(cacheThread.getLooper());
            cacheHandler.sendEmptyMessageDelayed(0, 10000L);
        }
    }

    /**
     * Both values are taken when this runs during init. An exception here, including a cleared
     * context, is only logged and does not fail init.
     */
    private void reportAppStart() {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("openTime", System.currentTimeMillis());
            eventJson.put("appCacheDir", contextRef.get().getCacheDir());
            enqueueEvent(EventType.APP_START.getEventName(), eventJson);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Returns whatever ClientIdProvider currently holds. No lookup or caching happens here.
     */
    String getClientId() {
        return ClientIdProvider.getInstance().getClientId();
    }

    /**
     * Returns null when init has not stored a context or the reference has been cleared.
     */
    @Nullable
    public Context getContext() {
        if (contextRef == null) {
            return null;
        }

        return contextRef.get();
    }

    /**
     * Builds the session, cp and device fields that each event carries, without any event data.
     * The device values come from buildDeviceInfo, which may update the cache, plus a fresh GAID
     * lookup. Returns null if any step throws.
     */
    @Nullable
    JSONObject buildSessionSnapshot() {
        try {
            JSONObject sessionJson = new JSONObject();
            sessionJson.put("logSessionId", sessionId);
            sessionJson.put("debug", ReportConfig.deReport ? 1 : 0);

            JSONObject cpJson = new JSONObject();
            String defaultValue = Constants.ERROR_CODE;
            cpJson.put("#cpUserId", userInfo.optString("cpUserId", defaultValue))
                    .put("roleId", roleInfo.optString("roleId", defaultValue))
                    .put("#appId", appInfo.get("appId"))
                    .put("#appVer", appInfo.get("appVer"))
                    .put("#cpChannelId", appInfo.get("cpChannelId"));
            sessionJson.put("cp", cpJson);

            JSONObject deviceSnapshot = buildDeviceInfo(getContext(), "");
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("platform", 1);
            deviceJson.put("os", "Android");
            String gaid = fetchAdvertisingId(getContext());
            deviceJson.put("gaid", gaid);
            // Uses the same GAID rule as buildDeviceInfo, but takes androidId from the device
            // block and looks it up only when the fresh GAID is empty or zero-prefixed.
            if (TextUtils.isEmpty(gaid) || gaid.startsWith("00000000")) {
                deviceJson.put("androidId", deviceSnapshot.optString("androidId"));
            }

            deviceJson.put("clientId", deviceSnapshot.optString("clientId"));
            deviceJson.put("afId", deviceSnapshot.optString("afId", defaultValue));
            deviceJson.put("afStatus", deviceSnapshot.optInt("afStatus", -500));
            sessionJson.put("device", deviceJson);
            return sessionJson;
        } catch (Exception exception) {
            Logger.logException(exception);
            return null;
        }
    }

    /**
     * Returns null when the key is missing, the stored value is empty, or it does not parse as
     * JSON.
     */
    @Nullable
    JSONObject getSuperProperties() {
        if (!OverseaSpUtil.contains("superProperties")) {
            return null;
        }

        String propertiesString = OverseaSpUtil.getString("superProperties", "");
        if (TextUtils.isEmpty(propertiesString)) {
            return null;
        }

        try {
            return new JSONObject(propertiesString);
        } catch (JSONException jsonException) {
            Logger.logException(jsonException);
            return null;
        }
    }

    /**
     * -500 is not positive, so the next enqueueEvent falls back to the current time.
     */
    void resetEventTimeOverride() {
        Constants.eventTimeOverride = -500L;
    }

    // Periodically resends cached events while the network is available.
    private static class EventCacheHandler extends Handler {
        EventCacheHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // Each poll checks the network, takes at most one cached request and schedules the
            // next poll.
            super.handleMessage(message);

            try {
                // When offline, polls again in 60 seconds without touching the cache.
                boolean isNetworkConnected = NetworkUtil.isNetworkConnected(OrionSdk.getInstance().getContext());
                if (!isNetworkConnected) {
                    sendEmptyMessageDelayed(0, 60000L);
                    return;
                }

                // When the cache is empty, polls again in 5 minutes.
                String eventJsonString = OverseaRequestCache.pollRequest();
                if (TextUtils.isEmpty(eventJsonString)) {
                    sendEmptyMessageDelayed(0, 300000L);
                    return;
                }

                // The stored payload is resent with a new logFlushTime. Its original logId,
                // sequence number and event time are kept.
                EventRecord eventRecord = OrionSdk.getInstance().createCachedEventRecord(eventJsonString);
                // EventRecord.build produces the record that is sent, while the callbacks read the
                // unbuilt eventRecord for logging and recaching.
                EventReporter.report(eventRecord.build(), new ReportApi.ReportCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (!Logger.isDebug()) {
                            return;
                        }

                        JSONObject logInfoJson = OrionSdk.toLogInfoJson(eventRecord);
                        String resultInfo = logInfoJson == null ? String.format("reportEventCache:%s success. response:%s. logInfo:null", eventRecord.getEventName(), jsonObject.toString()) : String.format("reportEventCache:%s success. response:%s. logInfo:%s", eventRecord.getEventName(), jsonObject.toString(), logInfoJson.toString());
                        Logger.debug(resultInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Logger.debug(String.format("reportEventCache:%s fail. ret:%s msg:%s.", eventRecord.getEventName(), String.valueOf(errorCode), errorMessage));
                        // The polled request counts as sent once it is pruned, so a failed resend
                        // goes back into the cache, with its new logFlushTime.
                        OrionSdk.cacheEvent(eventRecord.getPayload());
                    }
                });
            } catch (Exception exception) {
                Logger.logException(exception);
            }

            // After a send attempt, or an exception, polls again in 500 ms so a full cache drains
            // quickly. The earlier offline and empty-cache returns skip this line and keep their
            // longer delays.
            sendEmptyMessageDelayed(0, 500L);
        }
    }

    // Reports queued events, caching them when offline or on failure.
    private static class EventReportHandler extends Handler {
        EventReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // Each message is one event queued by enqueueEvent. Its bundle holds the snapshots and
            // its obj holds the event JSON.
            super.handleMessage(message);

            try {
                // Messages with no event object are dropped without being cached.
                JSONObject eventJson = (JSONObject) message.obj;
                if (eventJson == null) {
                    return;
                }

                Bundle bundle = message.getData();
                String eventName = bundle.getString("eventName");
                // The payload is built here on the event thread, so the device and GAID lookups
                // stay off the caller's thread.
                EventRecord eventRecord = OrionSdk.getInstance().createEventRecord(bundle, eventJson);
                boolean isNetworkConnected = NetworkUtil.isNetworkConnected(OrionSdk.getInstance().getContext());
                // When offline, the full payload is cached unsent, and EventCacheHandler resends
                // it once the network returns.
                if (!isNetworkConnected) {
                    OrionSdk.cacheEvent(eventRecord.getPayload());
                    return;
                }

                EventReporter.report(eventRecord, new ReportApi.ReportCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (!Logger.isDebug()) {
                            return;
                        }

                        JSONObject logInfoJson = OrionSdk.toLogInfoJson(eventRecord);
                        String resultInfo = logInfoJson == null ? String.format("reportEvent:%s success. response:%s. logInfo:null", eventName, jsonObject.toString()) : String.format("reportEvent:%s success. response:%s. logInfo:%s", eventName, jsonObject.toString(), logInfoJson.toString());
                        Logger.debug(resultInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Logger.debug(String.format("reportEvent:%s fail. ret:%s msg:%s.", eventName, String.valueOf(errorCode), errorMessage));
                        // A failed send is cached in full, so the cache handler can retry it with
                        // the same logId.
                        OrionSdk.cacheEvent(eventRecord.getPayload());
                    }
                });
            } catch (Exception exception) {
                Logger.logException(exception);
            }
        }
    }
}

/*
 * Request envelope for one SDK server call: identity and app fields, a base message, a
 * function-specific message, a timestamp and a signature. LogicHelper fills the fields, then calls
 * generateTimestamp and generateSign, then serializes with toJsonString. The sign is only valid
 * while the signed fields keep the values they had when generateSign ran.
 */
package com.lanrelor.hypeup.logic;

import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.logic.core.BaseMsg;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.hypeup.util.SignUtil;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestMsg {
    /**
     * Copied from funcMsg by LogicHelper; it picks both the server handler and the response class
     * used to parse the reply.
     */
    private int msgType;
    private String appId;
    private long userId;
    private String appVersion;
    private String sdkVersion;
    private String packageName;
    private int platform;
    private String afId;

    private String clientId;

    private BaseMsg baseMsg;

    private FuncMsg funcMsg;
    private long timestamp;
    private String sign;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getUserId(){
        return userId;
    }

    public void setUserId(long userId){
        this.userId = userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public BaseMsg getBaseMsg() {
        return baseMsg;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public FuncMsg getFuncMsg() {
        return funcMsg;
    }

    public void setFuncMsg(FuncMsg funcMsg) {
        this.funcMsg = funcMsg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Wall-clock milliseconds since the epoch; must run before generateSign, because the timestamp
     * is one of the signed values.
     */
    public void generateTimestamp(){
        this.timestamp = System.currentTimeMillis();
    }

    public String getSign() {
        return sign;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getAfId() {
        return afId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAfId(String afId) {
        this.afId = afId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * A TreeMap keeps the keys sorted, so the string to sign is built in a stable order whatever
     * order the puts happen in. funcMsg's own parameters are merged last, and putAll overwrites
     * any key with the same name, such as timestamp. funcMsg must be non-null, or this throws a
     * NullPointerException. baseMsg and the sign itself are not covered.
     */
    public void generateSign(){
        TreeMap<String, Object> signParams = new TreeMap<>();
        signParams.put("msgType", msgType);
        signParams.put("appId", appId);
        signParams.put("userId", userId);
        signParams.put("appVersion", appVersion);
        signParams.put("sdkVersion", sdkVersion);
        signParams.put("packageName",packageName);
        signParams.put("afId", afId);
        signParams.put("clientId", clientId);
        signParams.put("platform", platform);
        signParams.put("timestamp", timestamp);
        signParams.putAll(funcMsg.getSignParams());
        this.sign = SignUtil.generateSign(signParams, SDKConfig.CLIENT_SIGN_KEY);
        // Logs only the signed parameters at debug level, not the key.
        ReunionLog.debug(signParams.toString());
    }

    /**
     * Null sdkVersion, afId and clientId are sent as empty strings, and a null funcMsg or baseMsg
     * as an empty object. A null appId, appVersion, packageName or sign is left out, because
     * org.json drops null values. If a JSONException interrupts the chained puts, the object is
     * returned with only the fields added before the failure.
     */
    public JSONObject toJsonObject(){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("msgType", msgType)
                   .put("appId", appId)
                   .put("userId", userId)
                   .put("appVersion", appVersion)
                   .put("sdkVersion", sdkVersion != null ? sdkVersion : "")
                   .put("packageName",packageName)
                   .put("afId", afId != null ? afId: "")
                   .put("clientId", clientId != null ? clientId : "")
                   .put("platform", platform)
                   .put("funcMsg", funcMsg != null ? funcMsg.toJsonObject() : new JSONObject())
                   .put("baseMsg", baseMsg != null ? baseMsg.toJsonObject() : new JSONObject())
                   .put("timestamp", timestamp)
                   .put("sign", getSign());
        } catch (JSONException e){
            ReunionLog.printStackTrace(e);
        }
        return jsonObj;
    }

    public String toJsonString(){
        return toJsonObject().toString();
    }
}

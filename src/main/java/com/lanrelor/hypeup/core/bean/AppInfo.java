/*
 * Parses a JSON configuration string into an app description, resolving the app id for the
 * configured region and keeping the request URL object. configToObject returns null on empty
 * input, malformed JSON, a missing appConfig object, a null region, a missing realAppId or
 * requestUrl object, or a blank id for the region. Otherwise it fills the version fields from the
 * context and the SDK constant and copies the optional keys as strings. appName, skuList,
 * subSkuList and skuMap are not set by the parser and stay null until their setters are called.
 */
package com.lanrelor.hypeup.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.lanrelor.hypeup.core.config.ReunionConfig;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.ReunionLog;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo implements Serializable {

    private String appName;
    private String appId;
    private String appVersion;
    private String sdkVersion;
    private String packageName;
    private String afDevKey;
    private String twitterConsumerKey;
    private String twitterConsumerSecret;
    private String lineChannelId;
    private String vkAppId;
    private String adjustToken;
    private String googleClientId;
    private String consoleApplicationId;
    private String deeplinkScheme;
    private JSONObject requestUrlMap;
    private List<String> skuList;
    private List<String> subSkuList;
    private Map<String, Integer> skuMap;

    /**
     * Every failure path returns null instead of throwing, so callers must treat null as a failed
     * init. reunionConfig must be non-null whenever appConfig exists, because its region is read
     * before any other check.
     */
    public static AppInfo configToObject(String config, Context context, ReunionConfig reunionConfig) {
        // Null and empty strings both end here, before any JSON parsing.
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        // Created first so the request URL can be stored during validation; any later null return
        // discards it.
        AppInfo appInfo = new AppInfo();
        try {
            JSONObject configObj = new JSONObject(config);
            // optJSONObject gives null when the key is missing or is not an object, and that case
            // goes to the else branch below.
            JSONObject appConfigObj = configObj.optJSONObject("appConfig");
            String appId;
            if (appConfigObj != null) {
                // The region is checked before realAppId, so a null region fails even when the
                // config file is complete.
                if (reunionConfig.getRegion() == null) {
                    ReunionLog.error("[INIT FAIL] config region is null");
                    return null;
                }

                JSONObject realAppId = appConfigObj.optJSONObject("realAppId");
                if (realAppId == null) {
                    ReunionLog.error("[INIT FAIL] config file is unValid(0)!");
                    return null;
                }

                // For a region code c this reads realAppId[c]; optString returns an empty string
                // when that key is absent, and the blank check below rejects it.
                appId = realAppId.optString(reunionConfig.getRegion().getCode());
                if (CommonUtil.isBlank(appId)) {
                    ReunionLog.error("[INIT FAIL] config file is unValid(1)!");
                    return null;
                }

                JSONObject requestUrl = appConfigObj.optJSONObject("requestUrl");
                if (requestUrl == null) {
                    ReunionLog.error("[INIT FAIL] config file is unValid(2)!");
                    return null;
                }

                // The whole requestUrl object is kept as it is, and its keys are not checked here.
                appInfo.setRequestUrlMap(requestUrl);
            } else {
                ReunionLog.error("[INIT FAIL] config  is null");
                return null;
            }

            appInfo.setAppId(appId);
            // The version name comes from the installed app through CommonUtil, and the SDK
            // version comes from a constant, not from the config.
            appInfo.setAppVersion(CommonUtil.getVersionName(context));
            appInfo.setSdkVersion(SDKConfig.SDK_VERSION);

            // optString returns an empty string for absent keys, so none of these fields is
            // required: after success they are never null but may be empty.
            appInfo.setPackageName(appConfigObj.optString("packageName"));
            appInfo.setAfDevKey(appConfigObj.optString("afDevKey"));
            appInfo.setTwitterConsumerKey(appConfigObj.optString("twitterConsumerKey"));
            appInfo.setTwitterConsumerSecret(appConfigObj.optString("twitterConsumerSecret"));
            appInfo.setLineChannelId(appConfigObj.optString("lineChannelId"));
            appInfo.setVkAppId(appConfigObj.optString("vkAppId"));
            appInfo.setAdjustToken(appConfigObj.optString("adjustToken"));
            appInfo.setGoogleClientId(appConfigObj.optString("googleClientId"));
            appInfo.setConsoleApplicationId(appConfigObj.optString("consoleApplicationId"));
            appInfo.setDeeplinkScheme(appConfigObj.optString("deeplinkScheme"));

            return appInfo;

        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
    }

    public String getAdjustToken() {
        return adjustToken;
    }

    public String getAfDevKey() {
        return afDevKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getConsoleApplicationId() {
        return consoleApplicationId;
    }

    public String getDeeplinkScheme() {
        return deeplinkScheme;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public String getPackageName() {
        return packageName;
    }

    public JSONObject getRequestUrlMap() {
        return requestUrlMap;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public List<String> getSkuList() {
        return skuList;
    }

    public Map<String, Integer> getSkuMap() {
        return skuMap;
    }

    public List<String> getSubSkuList() {
        return subSkuList;
    }

    public String getTwitterConsumerKey() {
        return twitterConsumerKey;
    }

    public String getTwitterConsumerSecret() {
        return twitterConsumerSecret;
    }

    public String getVkAppId() {
        return vkAppId;
    }

    public void setAdjustToken(String adjustToken) {
        this.adjustToken = adjustToken;
    }

    public void setAfDevKey(String afDevKey) {
        this.afDevKey = afDevKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setConsoleApplicationId(String consoleApplicationId) {
        this.consoleApplicationId = consoleApplicationId;
    }

    public void setDeeplinkScheme(String deeplinkScheme) {
        this.deeplinkScheme = deeplinkScheme;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }

    public void setLineChannelId(String lineChannelId) {
        this.lineChannelId = lineChannelId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRequestUrlMap(JSONObject requestUrlMap) {
        this.requestUrlMap = requestUrlMap;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSkuList(List<String> skuList) {
        this.skuList = skuList;
    }

    public void setSkuMap(Map<String, Integer> skuMap) {
        this.skuMap = skuMap;
    }

    public void setSubSkuList(List<String> subSkuList) {
        this.subSkuList = subSkuList;
    }

    public void setTwitterConsumerKey(String twitterConsumerKey) {
        this.twitterConsumerKey = twitterConsumerKey;
    }

    public void setTwitterConsumerSecret(String twitterConsumerSecret) {
        this.twitterConsumerSecret = twitterConsumerSecret;
    }

    public void setVkAppId(String vkAppId) {
        this.vkAppId = vkAppId;
    }
}

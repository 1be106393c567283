/*
 * Plain data holders kept as nested static classes with public fields and no behaviour.
 * SdkManager.sendResponse turns any packet into JSON with Gson, which by default writes each
 * non-transient field under its Java name, so renaming a field changes the keys a reader sees.
 * Some classes take required values through a constructor. The rest start from Java defaults: 0,
 * null or false.
 */
package com.zennerel.sdk;

import java.util.ArrayList;
import java.util.List;

public class SdkProto {

    public static class SdkLoginRequest {

        public SdkLoginRequest(String type ) {
            this.loginType = type;
        }

        public String loginType;

    }

    /**
     * Under Gson's default settings, null String fields are left out of the JSON, while int fields
     * always appear and read 0 when unset.
     */
    public static class SdkLoginResponse {
        public int result;
        public String token;
        public int age;
        public String error;
        public String extraInfo;
        public String openId;
    }

    public static class SdkBindAccountRequest {

        public SdkBindAccountRequest(String type ) {
            this.loginType = type;
        }

        public String loginType;

    }

    public static class SdkBindAccountResponse {
        public int result;
        public String token;
        public String error;
        public String extraInfo;
        public String openId;
        public int errorCode;
    }

    /**
     * amount is a String here but an int in SdkReportInfullSuccess, so a value moved between the
     * two needs converting.
     */
    public static class SdkPayRequest {
        public String amount;
        public String productId;
        public String productName;
        public String orderNo;
        public String subject;
        public long userId;
        public String level;
        public String nickName;
    }
    
    public static class SdkPayResponse {
        public int result;
        public String error;
        public String orderNo;
    }

    public static class SdkUserSetInfo {

        public String type;
        public String level;
        public String nickName;
        public long userId;
    }

    public static class SdkLogoutResponse {

        /**
         * SdkLogoutResponse, SdkDeleteAccountResponse and SdkEvaluateResponse have the same result
         * and error shape but stay separate types.
         */
        public SdkLogoutResponse(int result, String error) {
            this.result = result;
            this.error = error;
        }

        public int result;
        public String error;
    }

    public static class SdkDeleteAccountResponse {

        public SdkDeleteAccountResponse(int result, String error) {
            this.result = result;
            this.error = error;
        }

        public int result;
        public String error;
    }

    public static class SdkEvaluateResponse {
        public SdkEvaluateResponse(int result, String error){
            this.result = result;
            this.error = error;
        }

        public int result;
        public String error;
    }

    public static class SdkOrientationRotation {

        public SdkOrientationRotation(String orientation) {
            this.orientation = orientation;
        }

        public String orientation;
    }

    /**
     * A single string wrapped in an object; "x" serialises as {"data":"x"}, not as a bare string.
     */
    public static class SdkGetDataResponse {

        public SdkGetDataResponse(String data) {
            this.data = data;
        }

        public String data;
    }

    public static class SdkSetUserRequest {
        public long userId;
    }

    /**
     * orders starts as an empty list rather than null, so Gson writes [] when nothing is added and
     * callers can add without a null check.
     */
    public static class SdkFixOrderResponse {
        public int result;
        public List<String> orders = new ArrayList<String>();
    }
    public static class SdkReportData {
        public String data;
        public String key;
    }

    public static class SdkReportRegister {
        public String userId;
        public String userName;
        public int regType;
    }

    public static class SdkReportLogin {
        public String userId;
        public String userName;
        public int loginType;
    }

    public static class SdkReportInfullSuccess {
        public String orderNo;
        public String productId;
        public String productName;
        public int amount;
    }

    public static class ShowRewardVideoResponse {
        public int result;
        public String msg;
        public String adUnit;
        public int errorCode;
        public double revenue;
        public String network;
    }

    public static class ShowInterstitialAdResponse {
        public int result;
        public String msg;
        public String adUnit;
        public double revenue;
    }

    public static class SdkRewardVideoRequest {
        public String placement;
    }
    /**
     * Every field starts as "", so Gson writes each key even when no value was set.
     */
    public static class SdkCampaignData {

        @Deprecated
        public String compaign = "";
        public String mediaSource = "";
        public String afStatus = "";
        public String afChannel = "";
        public String campaign = "";
        public String afSiteId = "";
    }

    public static class OpenFBPage{
        public String pageId;
        public String url;
        public boolean onlyWebview;
    }

    public static class BannerAdVisible {
        public BannerAdVisible(boolean isShow) {
            this.visible = isShow;
        }
        public boolean visible;
    }
    public static class AdRevenueResponse {
        public AdRevenueResponse(int type, double revenue) {
            this.type = type;
            this.revenue = revenue;
        }
        public int type;
        public double revenue;
    }
    public static class AFErrorMessageInfo {

        public AFErrorMessageInfo(String message) {
            this.message = message;
        }

        public String message;
    }
    /**
     * FirebaseReportData and FBReportData carry identical fields, eventName and revenue.
     */
    public static class FirebaseReportData {
        public String eventName;
        public double revenue;
    }

    public static class FirstLoadAdRevenue {
        public String adFormat;
        public String adNetwork;
        public String adUnitTest;
        public double value;
        public long reqDurationMillis;
        public String precision;
    }

    public static class FirebaseCustomKey {
        public String level;
        public String scene;
    }

    public static class SdkAdImpressionData {
        public double value;
    }


    public static class SdkFbADReportData {
        public double revenue;
    }

    public static class FBReportData {
        public String eventName;
        public double revenue;
    }

    public static class SdkShareResponse {
        public int result;
        public String msg;
    }

    /**
     * protected on a nested class limits it to the com.zennerel.sdk package and to subclasses of
     * SdkProto, while Gson can still reach its fields by reflection.
     */
    protected static class SdkShareRequest {
        public int shareMethodType;

        public String imgUrl;
        public String url;

        public int shareContentType;

        public String hashTag;
        public String videoUrl;
    }

    protected static class SdkFusSuccess {

        public String prop;
        public String code;
        public String message;
        public String val;
        public String result;
        public String level;
    }

    protected static class SdkFusFailed {

        public String detail;
        public String message;
        public String error;
        public String level;
        public String id;
        public String code;
    }

    protected static class SdkFusDetail {
        public String detail;
        public String name;
        public String age;
        public String level;
        public String id;
        public String number;
    }
}

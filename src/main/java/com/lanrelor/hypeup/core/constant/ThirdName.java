/*
 * Holds the lowercase string keys that name each third-party module the SDK can work with.
 */
package com.lanrelor.hypeup.core.constant;

public class ThirdName {
    public static String THIRD_NAME_FACEBOOK = "facebook";
    public static String THIRD_NAME_ADMOB = "admob";
    public static String THIRD_NAME_TWITTER = "twitter";
    /**
     * Google and Huawei get one key per module rather than one per vendor, so login and infull,
     * plus firebase for Google, are named separately.
     */
    public static String THIRD_NAME_GOOGLE_LOGIN = "google_login";
    public static String THIRD_NAME_GOOGLE_FIREBASE = "google_firebase";
    public static String THIRD_NAME_GOOGLE_INFULL = "google_infull";
    public static String THIRD_NAME_AF = "af";
    public static String THIRD_NAME_VK = "vk";
    public static String THIRD_NAME_XL = "xl";
    public static String THIRD_NAME_LINE = "line";
    public static String THIRD_NAME_HUAWEI_LOGIN = "huawei_login";
    public static String THIRD_NAME_HUAWEI_INFULL = "huawei_infull";
}

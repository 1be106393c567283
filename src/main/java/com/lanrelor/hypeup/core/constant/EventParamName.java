/*
 * Keeps the parameter key strings as public static fields and copies them into one list when the
 * class initializes, in declaration order, for getEventParamNameList. The fields are not final, so
 * other code can assign them. The list is a plain ArrayList with no duplicate check. It holds 48
 * keys as long as the static block and the fields stay in step.
 */
package com.lanrelor.hypeup.core.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 事件参数的名称
 */
public class EventParamName {
    /**
     * AppsFlyer event parameter names, the keys an event's values may use beside the names in
     * EventName. Like EventName, reassigning a field after class load does not change
     * paramList.
     */
    //内容
    public static String CONTENT = "af_content";
    //成就id
    public static String ACHIEVEMENT_ID = "af_achievement_id";
    //等级
    public static String LEVEL = "af_level";
    //分数
    public static String SCORE = "af_score";
    //是否成功
    public static String SUCCESS = "af_success";
    //价格
    public static String PRICE = "af_price";
    /**
     * These three keys sit between PRICE and CURRENCY both here and in the static block, so the
     * list order matches the field order.
     */
    public static String CONTENT_TYPE = "af_content_type";
    public static String CONTENT_ID = "af_content_id";
    public static String CONTENT_LIST = "af_content_list";
    //货币
    public static String CURRENCY = "af_currency";
    //数量
    public static String QUANTITY = "af_quantity";
    //注册方式
    public static String REGISTRATION_METHOD = "af_registration_method";
    /**
     * Keys with no note above them are handled like the rest: each has its own add below, at the
     * same relative position.
     */
    public static String PAYMENT_INFO_AVAILABLE = "af_payment_info_available";
    public static String MAX_RATING_VALUE = "af_max_rating_value";
    public static String RATING_VALUE = "af_rating_value";
    //搜索内容
    public static String SEARCH_STRING = "af_search_string";
    /**
     * The _a and _b keys are separate strings, and each pair is listed together in paramList, a
     * before b.
     */
    public static String DATE_A = "af_date_a";
    public static String DATE_B = "af_date_b";
    public static String DESTINATION_A = "af_destination_a";
    public static String DESTINATION_B = "af_destination_b";
    //描述
    public static String DESCRIPTION = "af_description";
    /**
     * The name CLASS compiles because Java keywords are case-sensitive; it is used as
     * EventParamName.CLASS.
     */
    public static String CLASS = "af_class";
    public static String EVENT_START = "af_event_start";
    public static String EVENT_END = "af_event_end";
    //纬度
    public static String LAT = "af_lat";
    //经度
    public static String LONG = "af_long";
    /**
     * Every key carries the af_ prefix, so a lookup in paramList for a bare name such as
     * customer_user_id finds nothing.
     */
    public static String CUSTOMER_USER_ID = "af_customer_user_id";
    public static String VALIDATED = "af_validated";
    //收入
    public static String REVENUE = "af_revenue";
    public static String RECEIPT_ID = "af_receipt_id";
    public static String TUTORIAL_ID = "af_tutorial_id";
    //虚拟货币名称
    public static String VIRTUAL_CURRENCY_NAME = "af_virtual_currency_name";
    public static String DEEP_LINK = "af_deep_link";
    public static String OLD_VERSION = "af_old_version";
    public static String NEW_VERSION = "af_new_version";
    public static String REVIEW_TEXT = "af_review_text";
    public static String COUPON_CODE = "af_coupon_code";
    //订单号
    public static String ORDER_ID = "af_order_id";
    //自定义参数
    public static String PARAM_1 = "af_param_1";
    /**
     * PARAM_1 to PARAM_10 are added last and in numeric order, so they sit at list indices 38 to
     * 47.
     */
    public static String PARAM_2 = "af_param_2";
    public static String PARAM_3 = "af_param_3";
    public static String PARAM_4 = "af_param_4";
    public static String PARAM_5 = "af_param_5";
    public static String PARAM_6 = "af_param_6";
    public static String PARAM_7 = "af_param_7";
    public static String PARAM_8 = "af_param_8";
    public static String PARAM_9 = "af_param_9";
    public static String PARAM_10 = "af_param_10";
    /**
     * Every parameter constant declared above must also be added in the static block below, or
     * getEventParamNameList will miss it.
     */
    static List<String> paramList;
    static {
        // Static initializers run in textual order, so the fields above already hold their strings
        // here. A field declared below this block would still be null when added.
        paramList = new ArrayList<>();
        // The order of these adds is the order callers see when they iterate the returned list.
        paramList.add(CONTENT);
        paramList.add(ACHIEVEMENT_ID);
        paramList.add(LEVEL);
        paramList.add(SCORE);
        paramList.add(SUCCESS);
        paramList.add(PRICE);
        paramList.add(CONTENT_TYPE);
        paramList.add(CONTENT_ID);
        paramList.add(CONTENT_LIST);
        paramList.add(CURRENCY);
        paramList.add(QUANTITY);
        paramList.add(REGISTRATION_METHOD);
        paramList.add(PAYMENT_INFO_AVAILABLE);
        paramList.add(MAX_RATING_VALUE);
        paramList.add(RATING_VALUE);
        paramList.add(SEARCH_STRING);
        paramList.add(DATE_A);
        paramList.add(DATE_B);
        paramList.add(DESTINATION_A);
        paramList.add(DESTINATION_B);
        paramList.add(DESCRIPTION);
        paramList.add(CLASS);
        paramList.add(EVENT_START);
        paramList.add(EVENT_END);
        paramList.add(LAT);
        paramList.add(LONG);
        paramList.add(CUSTOMER_USER_ID);
        paramList.add(VALIDATED);
        paramList.add(REVENUE);
        paramList.add(RECEIPT_ID);
        paramList.add(TUTORIAL_ID);
        paramList.add(VIRTUAL_CURRENCY_NAME);
        paramList.add(DEEP_LINK);
        paramList.add(OLD_VERSION);
        paramList.add(NEW_VERSION);
        paramList.add(REVIEW_TEXT);
        paramList.add(COUPON_CODE);
        paramList.add(ORDER_ID);
        paramList.add(PARAM_1);
        paramList.add(PARAM_2);
        paramList.add(PARAM_3);
        paramList.add(PARAM_4);
        paramList.add(PARAM_5);
        paramList.add(PARAM_6);
        paramList.add(PARAM_7);
        paramList.add(PARAM_8);
        paramList.add(PARAM_9);
        // There are 48 adds, one for each field above, and the 48 strings differ, so no key
        // appears twice.
        paramList.add(PARAM_10);
    }

    /**
     * Returns the shared list itself, like EventName.getEventNameList.
     */
    public static List<String> getEventParamNameList() {
        // Because the caller gets the ArrayList itself, a check such as contains("af_level") scans
        // the 48 entries with equals, and any add or remove by one caller is seen by every later
        // one.
        return paramList;
    }
}

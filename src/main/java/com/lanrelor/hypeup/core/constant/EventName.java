/*
 * Named event strings, each with the af_ prefix, plus one list holding all 29 of them that a
 * static initializer builds once when the class loads. The list copies the field values at that
 * moment, and the fields are public, static and not final. If a field is later reassigned, the
 * field changes but its list entry keeps the old string. getEventNameList hands out the same
 * ArrayList every time, so all callers share one mutable list.
 */
package com.lanrelor.hypeup.core.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 事件的名称
 */
public class EventName {
    /**
     * SEARCH, TUTORIAL_COMPLETION and LEVEL_ACHIEVED are declared first but sit at positions 10, 6
     * and 1 of the list.
     */
    public static String SEARCH = "af_search";
    public static String TUTORIAL_COMPLETION = "af_tutorial_completion";
    public static String LEVEL_ACHIEVED = "af_level_achieved";
    //付费信息
    public static String ADD_PAYMENT_INFO = "af_add_payment_info";
    //添对象到购物车
    public static String ADD_TO_CART = "af_add_to_cart";
    //添加对象到愿望清单
    public static String ADD_TO_WISH_LIST = "af_add_to_wishlist";
    //完成注册
    public static String COMPLETE_REGISTRATION = "af_complete_registration";
    //启动结帐流程
    public static String INITIATED_CHECKOUT = "af_initiated_checkout";
    //购买
    public static String PURCHASE = "af_purchase";
    /**
     * Rating event.
     */
    public static String RATE = "af_rate";
    //花费积分
    public static String SPENT_CREDIT = "af_spent_credits";
    //解锁成就(技能)
    public static String ACHIEVEMENT_UNLOCKED = "af_achievement_unlocked";
    /**
     * Content view event.
     */
    public static String CONTENT_VIEW = "af_content_view";
    //旅行
    public static String TRAVEL_BOOKING = "af_travel_booking";
    //分享
    public static String SHARE = "af_share";
    //邀请
    public static String INVITE = "af_invite";
    //登录
    public static String LOGIN = "af_login";
    //重新参与
    public static String RE_ENGAGE = "af_re_engage";
    //更新
    public static String UPDATE = "af_update";
    //来自推送消息的通知
    public static String OPENED_FROM_PUSH_NOTIFICATION = "af_opened_from_push_notification";
    //位置改变
    public static String LOCATION_CHANGED = "af_location_changed";
    //位置坐标
    public static String LOCATION_COORDINATES = "af_location_coordinates";
    /**
     * ORDER_ID and CUSTOMER_SEGMENT are added to the event list like the entries around them.
     */
    public static String ORDER_ID = "af_order_id";
    public static String CUSTOMER_SEGMENT = "af_customer_segment";
    //看到内容列表
    public static String LIST_VIEW = "af_list_view";
    //订阅
    public static String SUBSCRIBE = "af_subscribe";
    //开始试用
    public static String START_TRIAL = "af_start_trial";
    //广告点击
    public static String AD_CLICK = "af_ad_click";
    //广告观看
    public static String AD_VIEW = "af_ad_view";
    /**
     * Package-private, so code in this package can reach the list directly as well as through
     * getEventNameList.
     */
    static List<String> eventList;
    static {
        // The order of the add calls fixes the list order, which differs from declaration order:
        // LEVEL_ACHIEVED is first, ADD_PAYMENT_INFO second and SEARCH tenth. Every field is added
        // exactly once.
        eventList = new ArrayList<>();
        eventList.add(LEVEL_ACHIEVED);
        eventList.add(ADD_PAYMENT_INFO);
        eventList.add(ADD_TO_CART);
        eventList.add(ADD_TO_WISH_LIST);
        eventList.add(COMPLETE_REGISTRATION);
        eventList.add(TUTORIAL_COMPLETION);
        eventList.add(INITIATED_CHECKOUT);
        eventList.add(PURCHASE);
        eventList.add(RATE);
        eventList.add(SEARCH);
        eventList.add(SPENT_CREDIT);
        eventList.add(ACHIEVEMENT_UNLOCKED);
        eventList.add(CONTENT_VIEW);
        eventList.add(TRAVEL_BOOKING);
        eventList.add(SHARE);
        eventList.add(INVITE);
        eventList.add(LOGIN);
        eventList.add(RE_ENGAGE);
        eventList.add(UPDATE);
        eventList.add(OPENED_FROM_PUSH_NOTIFICATION);
        eventList.add(LOCATION_CHANGED);
        eventList.add(LOCATION_COORDINATES);
        eventList.add(ORDER_ID);
        eventList.add(CUSTOMER_SEGMENT);
        eventList.add(LIST_VIEW);
        eventList.add(SUBSCRIBE);
        eventList.add(START_TRIAL);
        eventList.add(AD_CLICK);
        eventList.add(AD_VIEW);
    }

    /**
     * Returns the shared list itself, not a copy, so a caller that adds or removes a name changes
     * it for every later caller.
     */
    public static List<String> getEventNameList() {
        return eventList;

    }
}

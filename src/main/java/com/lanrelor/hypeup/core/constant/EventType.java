/*
 * Groups string and int constants into nested classes by area. These are Orion keys, a Gaia dialog
 * key, Reunion lifecycle event names, JPush payload keys, and OrionCustom, which has its own
 * groups for push, role, channel login, common login, purchase events, shared parameters and
 * failure reason codes. Nothing here is computed. The nested classes are inner rather than static,
 * but their fields are compile-time constants, so code reads them as EventType.Group.NAME without
 * any instance.
 */
package com.lanrelor.hypeup.core.constant;

/**
 * @description: 常量
 */

public class EventType {
    /**
     * Orion key names, all single camelCase words.
     */
    public class Orion {
        public static final String KEY_BIND_MOBILE = "bindMobile";
        public static final String KEY_CUSTOM = "custom";
        public static final String KEY_EVENT_NAME = "eventName";
        public static final String KEY_IDENTITY = "identity";
    }

    public class Gaia {
        public static final String KEY_REFRESH_DIALOG = "key_refresh_dialog";
    }

    /**
     * Lifecycle event names. APP_START, APP_SWITCH_IN and APP_SWITCH_OUT carry the Android
     * Activity callback names onCreate, onRestart and onStop, while game start and end use their
     * own names.
     */
    public class Reunion {
        public static final String APP_START = "onCreate";
        public static final String GAME_START = "gameStart";
        public static final String GAME_END = "gameEnd";
        public static final String APP_SWITCH_IN = "onRestart";
        public static final String APP_SWITCH_OUT = "onStop";
    }

    /**
     * Push payload keys. Title, content and extras share the n_ prefix, while the message id and
     * rom_type keys do not.
     */
    public class JPush {
        public static final String KEY_MSGID = "msg_id";
        public static final String KEY_TITLE = "n_title";
        public static final String KEY_CONTENT = "n_content";
        public static final String KEY_EXTRAS = "n_extras";
        public static final String KEY_WHICH_PUSH_SDK = "rom_type";
    }

    /**
     * Custom event names and their parameter keys. APP_SWITCH_IN and APP_SWITCH_OUT here are
     * "switch_in" and "switch_out", not the Reunion values with the same constant names, so the
     * two sets cannot be swapped.
     */
    public class OrionCustom {
        public static final String GAME_SHOW_START = "game_show_start";
        public static final String CONSUME_FAIL = "consume_fail";
        public static final String APP_SWITCH_IN = "switch_in";
        public static final String APP_SWITCH_OUT = "switch_out";


        /**
         * Push event names and fields under OrionCustom. These are camelCase, unlike the
         * n_-prefixed keys in the outer JPush class.
         */
        public class JPush {
            public static final String NOTIFICATION_ARRIVED = "notificationArrived";
            public static final String NOTIFICATION_OPENED = "notificationOpened";
            public static final String NOTIFICATION_TYPE = "notificationType";
            public static final String MSG_ID = "msgId";
            public static final String NOTIFICATION_CHANNEL_ID = "notificationChannelId";
            public static final String NOTIFICATION_ID = "notificationId";
            public static final String NOTIFICATION_TITLE = "notificationTitle";
            public static final String NOTIFICATION_CONTENT = "notificationContent";
        }

        /**
         * Role event name plus the keys for server, role, level, stage, fighting capacity and
         * creation time values.
         */
        public class RoleEvent {
            public static final String ROLE_EVENT = "roleEvent";
            public static final String SERVER_ID = "serverId";
            public static final String SERVER_NAME = "serverName";
            public static final String ROLE_ID = "roleId";
            public static final String ROLE_NAME = "roleName";
            public static final String ROLE_LEVEL = "roleLevel";
            public static final String VIP_LEVEL = "vipLevel";
            public static final String STAGE = "stage";
            public static final String FIGHTING_CAPACITY = "fightingCapacity";
            public static final String ROLE_CREATE_TIME = "roleCreateTime";
        }

        /**
         * CALL_SDK is snake_case while the success and fail names are camelCase, so each string
         * must be matched exactly as written.
         */
        public class ChannelLogin {
            public static final String CALL_SDK = "channel_login_call_sdk";
            public static final String CHANNEL_LOGIN_SUCCESS = "channelLoginSuccess";
            public static final String CHANNEL_LOGIN_FAIL = "channelLoginFail";

            /**
             * Identity keys sent with channel login events.
             */
            public class Params {
                public static final String OPEN_ID = "openId";
                public static final String PLATFORM_USER_ID = "platformUserId";
                public static final String CP_USER_ID = "cpUserId";
            }
        }

        /**
         * Show, click and close events, then a success and fail pair for the login itself and
         * another pair for the game login.
         */
        public class CommonLogin {
            public static final String LOGIN_SHOW = "login_show";
            public static final String LOGIN_CLICK = "login_click";
            public static final String LOGIN_CLOSE = "login_close";

            public static final String LOGIN_SUCCESS = "login_success";
            public static final String LOGIN_FAIL = "login_fail";

            public static final String GAME_LOGIN_SUCCESS = "game_login_success";
            public static final String GAME_LOGIN_FAIL = "game_login_fail";
        }

        /**
         * Purchase flow events: show, confirm, close and finish, with Params giving the keys for
         * product, amount and currency details.
         */
        public class Infull {
            public static final String SHOW = "infull_show";
            public static final String CONFIRM = "infull_confirm";
            public static final String CLOSE = "infull_close";

            public static final String INFULL_FINISH = "infull_finish";

            public class Params {
                public static final String PRODUCT_ID = "product_id";
                public static final String PRODUCT_NAME = "product_name";
                public static final String PRODUCT_COUNT = "product_count";
                public static final String PRODUCT_TYPE = "product_type";
                public static final String INFULL_TYPE = "infull_type";
                public static final String AMOUNT = "amount";
                public static final String CURRENCY_TYPE = "currency_type";
            }
        }

        /**
         * Parameter keys shared across events. CLOSE_TYPE is "closeType" in camelCase while every
         * other key here is snake_case.
         */
        public class CommonParam {
            public static final String LOGIN_TYPE = "login_type";
            public static final String CURRENT_PAGE = "current_page";
            public static final String PRE_PAGE = "pre_page";
            public static final String CLOSE_TYPE = "closeType";
            public static final String HAS_MOBILE = "has_mobile";
            public static final String IS_FIRST = "is_first";
            public static final String IS_SUCCESS = "is_success";
            public static final String AUTH_TYPE = "auth_type";
            public static final String FAIL_REASON = "fail_reason";
            public static final String FAIL_REASON_TYPE = "fail_reason_type";
            public static final String GAIA_EVENT_ID = "gaia_event_id";
            public static final String GAIA_PRE_EVENT_ID = "gaia_pre_event_id";
        }

        /**
         * Failure reason codes from 0 to 9 with no gaps. OTHER is 0, the same as the default value
         * of an unset int.
         */
        public class FailReasonType {
            public static final int OTHER = 0;
            public static final int NETWORK_ERROR = 1;
            public static final int MOBILE_FORMAT_ERROR = 2;
            public static final int SEND_MESSAGE_FAIL = 3;
            public static final int VCODE_FORMAT_ERROR = 4;
            public static final int PWD_FORMAT_ERROR = 5;
            public static final int CONFIRM_PWD_ERROR = 6;
            public static final int IDENTITY_INFO_FORMAT_ERROR = 7;
            public static final int USER_CANCEL = 8;
            public static final int ACCOUNT_FORMAT_ERROR = 9;
        }
    }
}

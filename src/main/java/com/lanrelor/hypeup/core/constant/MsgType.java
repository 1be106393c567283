/*
 * Maps each integer message type sent to the server onto the IResponse subclass its reply is
 * parsed into. Each constant carries a ResponseClass annotation, while lookups go through a static
 * HashMap filled once in a static initialiser. getResponseType reads only that map, so a new
 * message type needs both a constant and a put in the static block. Several types share
 * CommonResponse, and the two auth types share AuthResponse.
 */
package com.lanrelor.hypeup.core.constant;

import com.lanrelor.hypeup.core.annotation.ResponseClass;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.logic.response.AuthResponse;
import com.lanrelor.hypeup.logic.response.CommonResponse;
import com.lanrelor.hypeup.logic.response.GetConfigResponse;
import com.lanrelor.hypeup.logic.response.MakeOrderResponse;
import com.lanrelor.hypeup.logic.response.RandomAuthResponse;
import com.lanrelor.hypeup.logic.response.ReportReceiptHwResponse;
import com.lanrelor.hypeup.logic.response.XLTokenResponse;

import java.util.HashMap;
import java.util.Map;

public class MsgType {

    @ResponseClass(clazz = GetConfigResponse.class)
    public static final int GET_CONFIG = 2;   /*获取配置*/
    @ResponseClass(clazz = CommonResponse.class)
    public static final int ACTIVE_DEVICE = 1;     /*激活*/
    @ResponseClass(clazz = CommonResponse.class)
    public static final int CPUSER_LOGIN = 10;
    @ResponseClass(clazz = MakeOrderResponse.class)
    public static final int MAKE_ORDER = 12;
    @ResponseClass(clazz = AuthResponse.class)
    public static final int THIRD_AUTH = 9;
    @ResponseClass(clazz = AuthResponse.class)
    public static final int HYPE_AUTH = 8;
    //Receipt
    @ResponseClass(clazz = CommonResponse.class)
    public static final int REPORT_PURCHASE = 13;
    //xl
    @ResponseClass(clazz = XLTokenResponse.class)
    public static final int XL_TOKEN = 20;
    @ResponseClass(clazz = CommonResponse.class)
    public static final int ACC_PWD_MOD = 21;
    @ResponseClass(clazz = CommonResponse.class)
    public static final int ACC_BIND_THIRD_USER = 22;
    @ResponseClass(clazz = CommonResponse.class)
    public static final int ACCOUNT_LOGOFF = 23;
    @ResponseClass(clazz = RandomAuthResponse.class)
    public static final int RANDOM_LOGIN = 24;
    @ResponseClass(clazz = CommonResponse.class)
    public static final int RANDOM_BIND_THIRD_USER = 25;
    @ResponseClass(clazz = CommonResponse.class)
    public static final int REPORT_PURCHASE_HW = 15;
    @ResponseClass(clazz = CommonResponse.class)
    public static final int REPORT_RECEIPT_LIST = 26;
    /**
     * Keys are the constant values, so a second put with an equal key would silently replace the
     * earlier class; each constant therefore needs a distinct number. The values in use are 1, 2,
     * 8–10, 12, 13, 15 and 20–26.
     */
    private static Map<Integer, Class<? extends IResponse>> responseMap = new HashMap<>();

    static {
        //config
        responseMap.put(GET_CONFIG, GetConfigResponse.class);
        //active
        responseMap.put(ACTIVE_DEVICE, CommonResponse.class);
        //cp user login
        responseMap.put(CPUSER_LOGIN, CommonResponse.class);
        //make order
        responseMap.put(MAKE_ORDER, MakeOrderResponse.class);
        //third auth
        responseMap.put(THIRD_AUTH, AuthResponse.class);
        //hype auth
        responseMap.put(HYPE_AUTH, AuthResponse.class);
        //report purchase
        responseMap.put(REPORT_PURCHASE, CommonResponse.class);
        //xl token
        responseMap.put(XL_TOKEN, XLTokenResponse.class);
        //AccPwdMod
        responseMap.put(ACC_PWD_MOD, CommonResponse.class);
        //AccBindThirdUser
        responseMap.put(ACC_BIND_THIRD_USER, CommonResponse.class);
        //AccountLogoff
        responseMap.put(ACCOUNT_LOGOFF, CommonResponse.class);
        //RandomLogin
        responseMap.put(RANDOM_LOGIN, RandomAuthResponse.class);
        //RandomBindThirdUser
        responseMap.put(RANDOM_BIND_THIRD_USER, CommonResponse.class);
        //ReportPurchaseHw
        responseMap.put(REPORT_PURCHASE_HW, ReportReceiptHwResponse.class);
        //ReportReceiptList
        responseMap.put(REPORT_RECEIPT_LIST, CommonResponse.class);
    }

    /**
     * Returns the mapped class, or null for a number with no entry. For example,
     * getResponseType(24) gives RandomAuthResponse.class, while getResponseType(11) gives null, so
     * callers must handle an unknown type.
     */
    public static Class<? extends IResponse> getResponseType(int msgType) {
        if (responseMap.containsKey(msgType)) {
            return responseMap.get(msgType);
        }

        return null;
    }
}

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
    public static final int XL_TOKE = 20;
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
    private static Map<Integer, Class<? extends IResponse>> responseMap = new HashMap<>();

    static {
        //config
        responseMap.put(2, GetConfigResponse.class);
        //active
        responseMap.put(1, CommonResponse.class);
        //cp user login
        responseMap.put(10, CommonResponse.class);
        //make order
        responseMap.put(12, MakeOrderResponse.class);
        //third auth
        responseMap.put(9, AuthResponse.class);
        //hype auth
        responseMap.put(8, AuthResponse.class);
        //report purchase
        responseMap.put(13, CommonResponse.class);
        //xl token
        responseMap.put(20, XLTokenResponse.class);
        //AccPwdMod
        responseMap.put(21, CommonResponse.class);
        //AccBindThirdUser
        responseMap.put(22, CommonResponse.class);
        //AccountLogoff
        responseMap.put(23, CommonResponse.class);
        //RandomLogin
        responseMap.put(24, RandomAuthResponse.class);
        //RandomBindThirdUser
        responseMap.put(25, CommonResponse.class);
        //ReportPurchaseHw
        responseMap.put(15, ReportReceiptHwResponse.class);
        //ReportReceiptList
        responseMap.put(26, CommonResponse.class);
    }

    public static Class<? extends IResponse> getResponseType(int i) {
        if (responseMap.containsKey(i)) {
            return responseMap.get(i);
        }

        return null;
    }
}

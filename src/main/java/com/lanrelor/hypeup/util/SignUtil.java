package com.lanrelor.hypeup.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class SignUtil {

    /**
     * Joins the parameters in key order as key=value pairs with "&", appends the key with no
     * separator and returns the lowercase hex MD5 of that text (Md5Util.encrypt(data, key)). For
     * example {appId=a, msgType=2} with key K hashes "appId=a&msgType=2K". A value is written as
     * String.valueOf(value), so a JSONObject goes in as its JSON text. Null and empty values are
     * left out, since on the wire they arrive missing or as "" and the server cannot tell them
     * apart.
     */
    public static String generateSign(TreeMap<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || String.valueOf(value).isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        return Md5Util.encrypt(sb.toString(), key);
    }
}

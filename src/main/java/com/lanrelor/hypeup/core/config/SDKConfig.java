/*
 * Static SDK settings: version, config file name, sign key, server mode and server URL, all public
 * and reassignable. getRequestUrl builds the request address by appending the handler path to
 * SERVER_URL.
 */
package com.lanrelor.hypeup.core.config;

import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.ReunionLog;

/**
 * @description: 常量
 */

public class SDKConfig {

    //SDK的版本号，设置文件名，客户端签名密钥
    public static String SDK_VERSION = "1.10.3";
    public static String CONFIG_FILE_NAME = "hypeup_config.json";
    public static String CLIENT_SIGN_KEY = "CLIENT_SIGN_KEY_PLACEHOLDER";
    public static final String TEST_URL = "https://sdk-test.example";
    public static ServerMode SERVER_MODE = ServerMode.PROD;
    public static String SERVER_URL = "";


    /**
     * 请求地址
     */
    public static String getRequestUrl() {
        return getServerAddress() + "/api/data/handleMsg";
    }


    private static String getServerAddress() {
        // A blank URL is logged as an error but still returned, so with the default empty URL the
        // request URL is just "/api/data/handleMsg".
        if (CommonUtil.isBlank(SERVER_URL)) {
            ReunionLog.error("please check hypeup_config.json, config is unValid!");
        }

        return SERVER_URL;

    }

    public static ServerMode getServerMode() {
        return SERVER_MODE;
    }
}

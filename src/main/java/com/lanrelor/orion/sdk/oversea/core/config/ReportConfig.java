/*
 * Shared static report settings: an init flag, a switch between two report paths, and a base
 * server that can be replaced at run time.
 */
package com.lanrelor.orion.sdk.oversea.core.config;

import com.lanrelor.orion.log.Logger;

public class ReportConfig {

    /**
     * Set when OrionSdk.init has succeeded
     */
    public static boolean initialized = false;

    /**
     * When true, getReportUrl appends "/de" to the report path.
     */
    public static boolean deReport = false;

    private static String serverUrl = "https://report.example";

    /**
     * 获取异常信息上传url
     */
    public static String getReportUrl() {

        if (deReport) {
            return serverUrl + "/api/v4/report/de";

        } else {
            return serverUrl + "/api/v4/report";
        }
    }

    /**
     * 动态改变服务器
     *
     * @param server
     */
    public static void setServerUrl(String server) {
        // The message is built before the assignment, so it still holds the previous server.
        String tmpLog = String.format("set serverUrl finish, before server : %s, after server : %s", serverUrl, server);
        serverUrl = server;

        Logger.log(tmpLog);
    }

}

package com.lanrelor.orion.log;

import android.util.Log;

import com.lanrelor.orion.util.LogUtil;

/**
 * Debug and info output is off until setDebug(true). warn(), log() and error() always log.
 */
public class Logger {
    private static boolean debug = false;
    private static String TAG = "OrionOversea";

    /**
     * 参数错误等提示日志
     */
    public static void warn(final String content) {
        Log.w(TAG, content);
    }

    /**
     * Debug日志
     */
    public static void debug(final String content) {
        if (debug) {
            Log.d(TAG, content);
        }
    }

    /**
     * INFO日志
     */
    public static void info(final String content) {
        if (debug) {
            Log.i(TAG, content);
        }
    }

    /**
     * 自定义日志
     */
    public static void log(final String content) {
        Log.i(TAG, content);
    }

    /**
     * Error日志
     */
    public static void error(final String content) {
        Log.e(TAG, content);
    }

    /**
     * Logs the throwable with its stack trace. A null throwable is ignored.
     */
    public static void error(final Throwable e) {
        if (e != null) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * 记录异常, silent unless LogUtil's debug flag is on.
     */
    public static void logException(final Exception e) {
        LogUtil.logException(e);
    }

    /**
     * 获取是否DEBUG状态
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * 设置是否为DEBUG状态
     */
    public static void setDebug(final boolean isDebug) {
        debug = isDebug;
    }
}

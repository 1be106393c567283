/*
 * Static wrapper over android.util.Log that uses the tag "Hypeup" unless a tag is passed. debug
 * and both info overloads write only after setDebug(true), since DEBUG starts false. i,
 * printStackTrace and both error overloads always write, except that single-argument error skips
 * content that CommonUtil.isBlank rejects.
 */
package com.lanrelor.hypeup.util;

import android.util.Log;

public class ReunionLog {
    private static boolean DEBUG = false;
    private static String TAG = "Hypeup";

    /**
     * Debug日志
     */
    public static void debug(final String content) {
        if (DEBUG) {
            Log.d(TAG, content);
        }
    }

    /**
     * Error日志
     */
    public static void error(final String content) {
        if (!CommonUtil.isBlank(content)) {
            Log.e(TAG, content);
        }
    }

    /**
     * 自定义日志
     */
    public static void i(final String msg) {
        Log.i(TAG, msg);
    }


    /**
     * INFO日志
     */
    public static void info(final String content) {
        if (DEBUG) {
            Log.i(TAG, content);
        }
    }

    /**
     * 获取是否DEBUG状态
     */
    public static boolean isDEBUG() {
        return DEBUG;
    }

    /**
     * 记录异常
     */
    public static void printStackTrace(final Throwable e) {
        if (e != null) {
            // The throwable is logged with an empty message, so the stack trace carries all the
            // detail.
            Log.e(TAG, "", e);
        }
    }

    /**
     * 设置是否为DEBUG状态
     */
    public static void setDebug(final boolean isDebug) {
        DEBUG = isDebug;
    }

    /**
     * Error日志
     */
    public static void error(final String tag, final String content) {
        Log.e(tag, content);
    }

    /**
     * 自定义日志
     */
    public static void info(final String tag, final String content) {
        if (DEBUG) {
            Log.i(tag, content);
        }
    }
}

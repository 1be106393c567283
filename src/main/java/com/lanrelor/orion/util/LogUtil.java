/*
 * Prints exception stack traces only while a shared static flag is on. The flag is off by default
 * and is set through setDebug.
 */
package com.lanrelor.orion.util;

public class LogUtil {
    private static boolean debug = false;

    public static void logException(Exception e) {
        if (debug && e != null) {
            e.printStackTrace();
        }
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}

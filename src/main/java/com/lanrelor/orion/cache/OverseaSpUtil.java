/*
 * Thin static wrapper over a private SharedPreferences file that uses keys exactly as given, with
 * no prefix. init must succeed first; until then getString returns the default, contains returns
 * false, and put and remove do nothing.
 */
package com.lanrelor.orion.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrelor.orion.log.Logger;

/**
 * SharedPreferences 工具类
 */
public class OverseaSpUtil {

    private static SharedPreferences prefs;

    private static String prefsName = "OrionOversea";

    public static String getString(final String key, final String def) {
        if (isReady()) {
            return prefs.getString(key, def);
        }
        return def;
    }

    public static void init(final Context context) {
        if (context == null) {
            return;
        }
        try {
            // Only the first successful call opens the file; later calls keep the same object.
            if (prefs == null) {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        } catch (final Exception e) {
            Logger.error(e);
        }
    }

    public static void put(final String key, final Object value) {

        // An empty key or a null value is ignored. Types other than the five below are stored as
        // their toString text, and all changes are committed with one apply.
        if (TextUtils.isEmpty(key) || value == null || (!isReady())) {
            return;
        }

        final SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static boolean isReady() {
        return prefs != null;
    }

    public static boolean contains(final String key) {
        return isReady() && prefs.contains(key);
    }

    public static void remove(final String key) {
        if (isReady()) {
            prefs.edit().remove(key).apply();
        }
    }
}

/*
 * Stores typed values in one private SharedPreferences file, with every key prefixed by the
 * current app id and package name before it reaches the file. initSP must run first: until it
 * stores the preferences object, every read returns its default (null for get) and every write or
 * removal does nothing. The generic get and put choose the typed call from the runtime class of
 * the default or value, while the typed getters map straight to SharedPreferences.
 */
package com.lanrelor.hypeup.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;

import java.util.Set;

public class SPUtil {

    /**
     * SharedPreferences文件名称
     */
    private static String mSPName = "GaiaReunionSDK";
    /**
     * SharedPreferences方式写入
     */
    private static SharedPreferences sp;

    private static boolean checkSharedPreferences() {
        return sp != null;
    }

    /**
     * clear and remove both drop the prefixed entry through apply, which writes to disk
     * asynchronously.
     */
    public static void clear(final String key) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            sp.edit().remove(newKey).apply();
        }
    }

    public static boolean contains(final String key) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            return sp.contains(newKey);
        }
        return false;
    }

    /**
     * 组合key：appId + 包名 + key
     */
    public static String formatCacheKey(final String key) {
        // The prefix comes from AppInfoHelper on each call, so a key used while AppInfo is still
        // null is read and written under the bare name, which is a different entry from the one
        // used once AppInfo is set.
        final AppInfo appInfo = AppInfoHelper.getAppInfo();
        if (appInfo == null) {
            ReunionLog.error("pckConfig is null !");
            return key;
        }
        // Parts are joined with no separator; an app id "100", package "com.x" and key "token"
        // give "100com.xtoken".
        return appInfo.getAppId() + appInfo.getPackageName() + key;
    }

    /**
     * @param key 校验的key
     * @param def 默认值
     */
    public static Object get(final String key, final Object def) {
        // Returns null when not initialised, when the key is empty, when def is null or when def
        // is none of the five types below. def also fixes the stored type expected, and
        // SharedPreferences throws ClassCastException if the entry holds another type.
        if (checkSharedPreferences() && !TextUtils.isEmpty(key) && def != null) {
            final String newKey = formatCacheKey(key);
            if (def instanceof String) {
                return sp.getString(newKey, (String) def);
            } else if (def instanceof Integer) {
                return sp.getInt(newKey, (Integer) def);
            } else if (def instanceof Boolean) {
                return sp.getBoolean(newKey, (Boolean) def);
            } else if (def instanceof Float) {
                return sp.getFloat(newKey, (Float) def);
            } else if (def instanceof Long) {
                return sp.getLong(newKey, (Long) def);
            }
        }
        return null;
    }


    public static boolean getBoolean(final String key, final boolean defVal) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            return sp.getBoolean(newKey, defVal);
        }
        return defVal;
    }

    public static Float getFloat(final String key, final Float defVal) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            return sp.getFloat(newKey, defVal);
        }
        return defVal;
    }

    public static int getInt(final String key, final int defVal) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            return sp.getInt(newKey, defVal);
        }
        return defVal;
    }

    public static Long getLong(final String key, final Long defVal) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            return sp.getLong(newKey, defVal);
        }
        return defVal;
    }

    public static String getString(final String key, final String defVal) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            return sp.getString(newKey, defVal);
        }
        return defVal;
    }

    public static Set<String> getStringSet(final String key, final Set<String> defVal) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            return sp.getStringSet(newKey, defVal);
        }
        return defVal;
    }

    /**
     * 初始化SharedPreferences
     */
    public static void initSP(final Context context) {

        if (context == null) {
            return;
        }

        try {
            // Only the first successful call opens the file; later calls keep the same object even
            // when given a different Context.
            if (sp == null) {
                sp = context.getSharedPreferences(mSPName, Context.MODE_PRIVATE);
            }
        } catch (final Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public static void put(final String key, final Object value) {
        // Nothing is written for an empty key or a null value, and all changes go through a single
        // apply.
        if (!TextUtils.isEmpty(key) && value != null) {
            final String newKey = formatCacheKey(key);
            if (checkSharedPreferences()) {
                final SharedPreferences.Editor editor = sp.edit();
                if (value instanceof String) {
                    editor.putString(newKey, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(newKey, (Integer) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(newKey, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(newKey, (Float) value);
                } else if (value instanceof Long) {
                    editor.putLong(newKey, (Long) value);
                } else {
                    // Any other type is saved as its toString text, so reading it back needs get
                    // with a String default or getString.
                    editor.putString(newKey, value.toString());
                }
                editor.apply();
            }
        }
    }

    public static void putSet(final String key, final Set<String> set) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            final SharedPreferences.Editor editor = sp.edit();
            editor.putStringSet(newKey, set);
            editor.apply();
        }
    }

    public static void remove(final String key) {
        final String newKey = formatCacheKey(key);
        if (checkSharedPreferences()) {
            sp.edit().remove(newKey).apply();
        }
    }

}

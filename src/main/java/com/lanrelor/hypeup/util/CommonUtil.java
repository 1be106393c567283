/*
 * Static helpers for masking account and phone strings, blank checks, formatting and parsing
 * dates, a relative-time label, checking and converting JSON, and showing or hiding the soft
 * keyboard. The masking and multi-argument blank checks build on isBlank, and the other methods
 * stand alone. Several methods return null or the input unchanged on bad input instead of
 * throwing.
 */
package com.lanrelor.hypeup.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CommonUtil {
    /**
     * 账号、手机号模糊处理
     * Mobile: 123****5678
     * Account: 11****89
     *
     * @param str 账号
     * @return 模糊处理后的账号
     */
    public static String blurry(String str) {
        if (isBlank(str)) {
            return str;
        }

        // The kept ends and the masked middle grow with length. For example, "12345" becomes
        // "12**45", "abcdefgh" becomes "abc***fgh" and "abcdefghijkl" becomes "abcd****ijkl".
        if (str.length() == 1) {
            return str;
        } else if (str.length() == 2) {
            return "*" + str.substring(1);
        } else if (str.length() == 3 || str.length() == 4) {
            return str.substring(0, 1) + "**" + str.substring(str.length() - 1);
        } else if (str.length() == 5 || str.length() == 6) {
            return str.substring(0, 2) + "**" + str.substring(str.length() - 2);
        } else if (str.length() <= 10) { // 7-10
            return str.substring(0, 3) + "***" + str.substring(str.length() - 3);
        } else { // other
            return str.substring(0, 4) + "****" + str.substring(str.length() - 4);
        }
    }

    /**
     * 账号模糊处理
     * Account: 11****89
     *
     * @param account 账号
     * @return 模糊处理后的账号
     */
    public static String blurryAccount(String account) {

        if (isBlank(account)) {
            return account;
        }

        // Inputs shorter than 4 are returned unmasked. A 4-character input such as "abcd" becomes
        // "ab****cd", which is longer than the input.
        if (account.length() < 4) {
            return account;
        }

        return account.substring(0, 2) + "****" + account.substring(account.length() - 2);
    }

    /**
     * 手机号模糊处理
     * Mobile: 123****5678
     *
     * @param mobile 手机号
     * @return 模糊处理后的手机号
     */
    public static String blurryPhone(String mobile) {

        if (isBlank(mobile)) {
            return mobile;
        }
        // Text too short to keep 3 and 4 characters apart is masked whole.
        if (mobile.length() < 7) {
            return "****";
        }
        // For example, "13812345678" becomes "138****5678".
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static String dateToString(Date date, String fmt) {
        if (date == null)
            return null;
        // Uses the default locale. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(fmt).format(date);
    }

    /**
     * 时间距离现在多长时间:?
     *
     * @param date 该时间必须在现在之前
     * @return eg: 3天前,4小时前,6分钟前
     */
    public static String getDuration(Date date) {
        if (date == null)
            return "";
        long time = date.getTime();
        // The difference is truncated to whole minutes. A future date gives a negative value,
        // which falls through to "刚刚".
        long cha = System.currentTimeMillis() - time;
        double result = cha * 1.0 / (1000 * 60);
        int durMins = (int) result;


        double day = durMins / (60 * 24.0);
        DecimalFormat df = new DecimalFormat("###");
        // Exactly one day is not greater than 1.0, so 1440 minutes reads "24小时前". The "###"
        // pattern rounds half-even, so 2160 minutes (1.5 days) gives "2天前". At 90 minutes the hour
        // count is 1, which is not above 1, so the result is "90分钟前".
        if (day > 1.0) {
            return df.format(day) + "天前";
        }

        int hour = durMins / 60;
        if (hour > 1) {
            return df.format(hour) + "小时前";
        }

        if (durMins < 3) {
            return "刚刚";
        }
        return df.format(durMins) + "分钟前";
    }

    // Returns null if the package is not found.
    public static String getVersionName(Context context) {//获取版本号
        PackageManager manager = context.getPackageManager();
        try {
            return manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static void hideKeyboardManual(Activity activity) {
        InputMethodManager inputMM = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null instead of creating a decor view, so a window without one is
        // left alone.
        View peekDecor = activity.getWindow().peekDecorView();
        if (inputMM != null && peekDecor != null) {
            inputMM.hideSoftInputFromWindow(peekDecor.getWindowToken(), 0);
        }
    }

    /**
     * 判断所有的CharSequence是否都是空字符串
     *
     * @param css 字符串数组
     * @return 都是空字符串:true ;有不是空字符串:false
     */
    public static boolean isAllBlank(final CharSequence... css) {
        // A null or empty argument list counts as all blank, while isAnyBlank gives false for the
        // same input.
        if (css == null || css.length == 0) {
            return true;
        }
        for (final CharSequence cs : css) {
            if (!isBlank(cs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断任意的CharSequence是否都是空字符串
     *
     * @param css 字符串数组
     * @return 有空字符串:true ;均不是空字符串:false
     */
    public static boolean isAnyBlank(final CharSequence... css) {
        if (css == null || css.length == 0) {
            return false;
        }
        for (final CharSequence cs : css) {
            if (isBlank(cs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否是空字符串
     *
     * @param cs 字符串
     * @return boolean
     */
    public static boolean isBlank(final CharSequence cs) {
        // Null and empty both count as blank. Whitespace is tested with Character.isWhitespace, so
        // "\t\n" is blank too.
        if (cs != null) {
            int strLen = cs.length();
            if (strLen != 0) {
                for (int i = 0; i < strLen; i++) {
                    if (!Character.isWhitespace(cs.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Check if a String is null, empty ("") or only whitespace.
     * isEmpty(null)      = true
     * isEmpty("")        = true
     * isEmpty(" ")       = true
     * isEmpty("bob")     = false
     * isEmpty("  bob  ") = false
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.trim().isEmpty());
    }

    /**
     * 判断一个字符串是否是Json格式
     *
     * @param jsonStr 字符串
     * @return true:json格式;false:非json格式
     */
    public static boolean isJSONString(String jsonStr) {
        // Only JSON objects pass. An array string such as "[1]" returns false.
        try {
            //noinspection UnusedAssignment
            JSONObject jsonObj = new JSONObject(jsonStr);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isMobile(String address) {
        // Only the trimmed length of 11 is checked; the characters are not checked to be digits.
        return !isEmpty(address) && address.trim().length() == 11;
    }

    /**
     * 判断所有的CharSequence是否都是非空字符串
     *
     * @param css 字符串数组
     * @return 都是非空字符串:true;有空字符串:false
     */
    public static boolean isNoneBlank(final CharSequence... css) {
        return !isAnyBlank(css);
    }

    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        @SuppressWarnings("unchecked") Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = null;
            try {
                // If get fails, the key is stored with a null value. Nested objects and arrays are
                // stored as they are, without conversion.
                value = jsonObject.get(key);
            } catch (JSONException e) {
            }
            map.put(key, value);
        }

        return map;
    }

    /**
     * show the keyboard
     *
     * @param editText / @param activity
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        if (editText != null && activity != null) {
            // Cursor and focus are set first because showSoftInput acts on the focused view.
            editText.setSelection(editText.getText().length());
            editText.requestFocus();
            InputMethodManager inputMM = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMM != null) {
                inputMM.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static Date stringToDate(String sDate, String fmt) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fmt);
            // Parse errors, null input and bad patterns all return null.
            return sdf.parse(sDate);
        } catch (Exception e) {
            return null;
        }

    }
}

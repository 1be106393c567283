/*
 * Holds the string keys for payment-related intent extras as non-final static fields. The activity
 * itself adds no behavior to AppCompatActivity.
 */
package com.lanrelor.hypeup.ui;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityPaystation extends AppCompatActivity {
    public static String ARG_URL = "url";
    public static String ARG_RETURN_URL = "returnUrl";
    public static String ARG_REDIRECT_SCHEME = "redirect_scheme";
    public static String ARG_REDIRECT_HOST = "redirect_host";
    public static String APP_ORDER_NO = "appOrderNo";
    public static String CENTER_ORDER_NO = "centerOrderNo";
    public static String RESULT = "result";
}

package com.lanrelor.hypeup.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

    private static Toast mToast;

    /**
     * Holds one shared Toast so a new message replaces the visible one instead of queueing behind
     * it.
     */
    private ToastUtil() {

    }

    /**
     * Show Toast
     *
     * @param context  content
     * @param resource strings.xml string identification
     */
    public static void showShortToast(final Context context, final int resource) {
        showToast(context, context.getString(resource), Toast.LENGTH_SHORT);
    }

    /**
     * Show Toast
     *
     * @param context  content
     * @param msg      content
     * @param duration The duration
     * @param gravity  {@link Gravity}
     */
    public static void showToast(final Context context, final String msg, final int duration, final int gravity) {
        // context must be an Activity because of the cast below, and msg must not be null.
        // Whitespace-only text shows nothing.
        if ((context == null) || msg.trim().isEmpty()) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            @SuppressLint("ShowToast")
            public void run() {
                // The Toast is created once with the first caller's context and then reused for
                // every later call.
                if (mToast == null) {
                    mToast = Toast.makeText(context, "", duration);
                }
                // Set gravity
                if (gravity != 0) {
                    mToast.setGravity(gravity, 0, 0);
                }
                mToast.setText(msg);
                mToast.setDuration(duration);
                mToast.show();
            }
        });

    }

    /**
     * Show Toast
     *
     * @param context Context
     * @param msg     content
     */
    public static void showShortToast(final Context context, final String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Show Toast
     *
     * @param context  Context
     * @param msg      content
     * @param duration The duration
     */
    public static void showToast(final Context context, final String msg, final int duration) {
        // Toasts without an explicit gravity are centred.
        showToast(context, msg, duration, Gravity.CENTER);
    }
}

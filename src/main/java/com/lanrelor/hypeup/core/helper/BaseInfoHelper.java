/*
 * Collects device identifiers on a background thread and keeps them in one shared BaseMsg that the
 * getters read. initBaseMsg starts a thread that fetches the Android id and the GAID, publishes a
 * filled BaseMsg, and then calls listener.onFinish. Until then, getBaseMsg returns null and
 * getAndroidId returns "". Callers that need the ids should wait for onFinish.
 */
package com.lanrelor.hypeup.core.helper;

import android.content.Context;

import com.lanrelor.hypeup.core.listener.ReunionCommonListener;
import com.lanrelor.hypeup.logic.core.BaseMsg;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.main.OrionDeviceUtil;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoHelper {
    /**
     * volatile makes the worker thread's write visible to threads that call the getters. The field
     * stays null until that thread finishes.
     */
    private static volatile BaseMsg sBaseMsg;

    /**
     * Returns at once. listener.onFinish runs on the worker thread, or on the calling thread if
     * starting the thread throws, so listener must be non-null.
     */
    public static void initBaseMsg(final Context context, final ReunionCommonListener listener) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String androidId = OrionDeviceUtil.getAndroidId(context);
                    String gaid = OrionDeviceUtil.getGAID(context);
                    ReunionLog.info("curr gaid:" + gaid);
                    // Published only once filled in, so readers never see it half set.
                    BaseMsg baseMsg = new BaseMsg();
                    baseMsg.setGaid(gaid);
                    baseMsg.setAndroidId(androidId);
                    baseMsg.setUa(null);
                    sBaseMsg = baseMsg;

                    listener.onFinish();
                }
            }).start();

        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            listener.onFinish();
        }
    }

    public static BaseMsg getBaseMsg() {
        return sBaseMsg;
    }

    public static String getAndroidId() {
        // Before initialization finishes, callers get an empty string instead of null.
        if (sBaseMsg == null) {
            return "";
        }
        return sBaseMsg.getAndroidId();
    }

    private static String getDeviceInfo() {
        if (sBaseMsg == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gaid", sBaseMsg.getGaid()).put("androidId", sBaseMsg.getAndroidId());
            return jsonObject.toString();
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            return "";
        }
    }

}

package com.lanrelor.hypeup.core.task;

import android.os.Handler;
import android.os.Looper;

import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.callback.DeviceActiveConfigListener;
import com.lanrelor.hypeup.core.constant.InitStatus;
import com.lanrelor.hypeup.util.ReunionLog;

/**
 * 定时任务
 */
public class ScheduleTask {
    // serverConfig重试间隔(毫秒)
    private static final long SERVER_CONFIG_RETRY_DELAY = 5000L;
    /**
     * True while a retry is posted and has not run yet, so repeated failures never stack more
     * than one retry. Read and written on the main thread only.
     */
    private static boolean serverConfigRetryPending = false;

    /**
     * Asks for the server config again after a fixed delay, on the main thread, with the same
     * DeviceActiveConfigListener as init. A failed retry comes back here through that listener,
     * so the request repeats until mServerInited is INIT_YES. If another call (a login or pay)
     * has loaded the config meanwhile, the retry stops without a request.
     */
    public static void checkServerConfigInit() {
        if (serverConfigRetryPending) {
            return;
        }
        serverConfigRetryPending = true;
        ReunionLog.info("getServerConfigInfo retry in " + SERVER_CONFIG_RETRY_DELAY + "ms");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                serverConfigRetryPending = false;
                if (HypeUpSDK.mServerInited == InitStatus.INIT_YES.getCode()) {
                    return;
                }
                HypeUpSDK.getServerConfigInfo(new DeviceActiveConfigListener());
            }
        }, SERVER_CONFIG_RETRY_DELAY);
    }
}

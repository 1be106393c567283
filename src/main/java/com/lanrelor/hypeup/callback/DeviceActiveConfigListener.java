/*
 * Reacts to the server config outcome for device activation. A failure hands off to
 * ScheduleTask.checkServerConfigInit, while success first reports the init-success event and then
 * triggers HypeUpSDK.deviceActive.
 */
package com.lanrelor.hypeup.callback;

import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.ReunionServerConfigListener;
import com.lanrelor.hypeup.core.task.ScheduleTask;

public final class DeviceActiveConfigListener implements ReunionServerConfigListener {
    // serverConfig请求失败
    @Override
    public void onServerInitFail(int ret, String errorMsg) {
        ScheduleTask.checkServerConfigInit();
    }

    //serverConfig请求成功
    @Override
    public void onServerInitSuccess() {
        ReportHelper.reportEventInitSuccess();
        HypeUpSDK.deviceActive();
    }
}

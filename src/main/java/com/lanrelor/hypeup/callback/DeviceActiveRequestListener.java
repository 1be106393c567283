/*
 * Only logs the device activation result: failures go to the error log with code and message,
 * success goes to the debug log, and onFinish does nothing, so no retry or callback follows.
 */
package com.lanrelor.hypeup.callback;

import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

public final class DeviceActiveRequestListener implements RequestListener {
    //激活请求失败
    @Override
    public void onFail(int ret, String errorMsg) {
        ReunionLog.error(String.format("deviceActive fail, errorCode:%d, errorMsg:%s", ret, errorMsg));
    }

    //激活请求完成成功
    @Override
    public void onSuccess(IResponse response) {
        ReunionLog.debug("deviceActive success");
    }

    @Override
    public void onFinish() {

    }
}

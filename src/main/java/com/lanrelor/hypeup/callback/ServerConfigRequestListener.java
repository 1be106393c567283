/*
 * Turns the server config response into SDK state and passes the outcome to an optional
 * ReunionServerConfigListener. On success it stores the config and marks the server as initialized
 * before notifying; on failure it notifies first, then logs and reports an init-fail event.
 */
package com.lanrelor.hypeup.callback;

import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.core.constant.InitStatus;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.core.listener.ReunionServerConfigListener;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.logic.response.GetConfigResponse;
import com.lanrelor.hypeup.util.ReunionLog;

public final class ServerConfigRequestListener implements RequestListener {

    public final ReunionServerConfigListener configListener;

    public ServerConfigRequestListener(ReunionServerConfigListener configListener) {
        this.configListener = configListener;
    }

    //serverConfig请求失败
    @Override
    public void onFail(int ret, String errorMsg) {
        // The wrapped listener may be null, in which case only the logging and reporting happen.
        if (configListener != null) {
            configListener.onServerInitFail(ret, errorMsg);
        }
        ReunionLog.error("getServerConfigInfo fail, errorMsg:" + errorMsg);
        ReportHelper.reportEventInitFail(String.format("getServerConfigInfo fail, ret:%d, errorMsg:%s", ret, errorMsg));
    }

    //serverConfig请求成功
    @Override
    public void onSuccess(IResponse response) {
        // The cast means any IResponse other than GetConfigResponse throws ClassCastException
        // here. The init flag is set before the listener runs, so callbacks see the server as
        // initialized.
        HypeUpSDK.initServerConfig((GetConfigResponse) response);
        HypeUpSDK.mServerInited = InitStatus.INIT_YES.getCode();
        if (configListener != null) {
            configListener.onServerInitSuccess();
        }
        ReunionLog.info("getServerConfigInfo success");
    }

    @Override
    public void onFinish() {

    }
}

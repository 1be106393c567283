/*
 * Defers a Google login until the server config request completes. Success runs handleGoogleLogin
 * with the stored activity and listener. Failure passes the server's code and message straight to
 * the login listener's onFailed, so the login never starts.
 */
package com.lanrelor.hypeup.callback;

import android.app.Activity;

import com.lanrelor.hypeup.apiadapter.IGoogleAdapter;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionServerConfigListener;

public final class ServerConfigLoginListener implements ReunionServerConfigListener {

    public final Activity activity;
    public final IGoogleAdapter googleAdapter;
    public final ReunionLoginListener loginListener;

    public ServerConfigLoginListener(final IGoogleAdapter googleAdapter, final Activity activity, final ReunionLoginListener loginListener) {
        this.googleAdapter = googleAdapter;
        this.activity = activity;
        this.loginListener = loginListener;
    }

    @Override
    public void onServerInitFail(int ret, String errorMsg) {
        loginListener.onFailed(ret, errorMsg);
    }

    @Override
    public void onServerInitSuccess() {
        googleAdapter.handleGoogleLogin(activity, loginListener);
    }
}

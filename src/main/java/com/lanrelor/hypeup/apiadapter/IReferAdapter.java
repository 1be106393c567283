/*
 * Contract for reading install-referrer info, which is delivered to an
 * InstallReferrerInfoListener.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;

import com.lanrelor.hypeup.core.listener.InstallReferrerInfoListener;

public interface IReferAdapter extends IAdapter {

    void getInstallReferrerInfo(Activity activity, InstallReferrerInfoListener installReferrerInfoListener);

}

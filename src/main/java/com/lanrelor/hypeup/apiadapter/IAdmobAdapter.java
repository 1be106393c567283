package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;

import com.lanrelor.hypeup.core.listener.ReunionAdmobInitListener;
import com.lanrelor.hypeup.core.listener.ReunionListener;
import com.lanrelor.hypeup.core.listener.RewardAdLoadListener;
import com.lanrelor.hypeup.core.listener.RewardAdShowListener;

/**
 * Admob adapter. Every ad call takes the activity first, and reward ads are loaded and shown per
 * adUnitId, each with its own listener.
 */
public interface IAdmobAdapter extends IAdapter {

    /**
     * admobAdCheck
     *
     * @param iReunionLifecycle iReunionLifecycle
     */
    public void admobAdCheck(Activity iReunionLifecycle);

    /**
     * openAdmobGDPRSupport
     *
     * @param iReunionLifecycle iReunionLifecycle
     */
    public void openAdmobGDPRSupport(Activity iReunionLifecycle);

    /**
     * load reward ad
     */
    public void loadRewardAd(Activity iReunionLifecycle, String adUnitId, RewardAdLoadListener rewardAdLoadListener);

    /**
     * init admob
     *
     * @param iReunionLifecycle iReunionLifecycle
     */
    public void initAdmob(Activity iReunionLifecycle);

    /**
     * show reward ad
     *
     * @param iReunionLifecycle iReunionLifecycle
     */
    public void showRewardAd(Activity iReunionLifecycle, String adUnitId, RewardAdShowListener rewardAdShowListener);

    /**
     * Sets the listener that receives Admob init results.
     */
    public void setAdmobInitListener(ReunionAdmobInitListener reunionAdmobInitListener);

    /**
     * Shows the privacy options form on the given activity and reports the result through the
     * listener.
     */
    public void showPrivacyOptionsForm(Activity activity, ReunionListener iReunionListener);
}

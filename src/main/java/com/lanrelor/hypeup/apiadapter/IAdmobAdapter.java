/*
 * Contract for the AdMob integration, covering setup, consent forms and rewarded ads. initAdmob
 * starts it, and rewarded ads are loaded and shown per ad unit id, each step with its own
 * listener.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;

import com.lanrelor.hypeup.core.listener.ReunionAdmobInitListener;
import com.lanrelor.hypeup.core.listener.ReunionListener;
import com.lanrelor.hypeup.core.listener.RewardAdLoadListener;
import com.lanrelor.hypeup.core.listener.RewardAdShowListener;

public interface IAdmobAdapter extends IAdapter {

    /**
     * admobAdCheck
     *
     * @param activity activity
     */
    public void admobAdCheck(Activity activity);

    /**
     * openAdmobGDPRSupport
     *
     * @param activity activity
     */
    public void openAdmobGDPRSupport(Activity activity);

    /**
     * load reward ad
     */
    public void loadRewardAd(Activity activity, String adUnitId, RewardAdLoadListener rewardAdLoadListener);

    /**
     * init admob
     *
     * @param activity activity
     */
    public void initAdmob(Activity activity);

    /**
     * show reward ad
     *
     * @param activity activity
     */
    public void showRewardAd(Activity activity, String adUnitId, RewardAdShowListener rewardAdShowListener);

    /**
     * initAdmob returns nothing, so any init result must reach callers through a listener like
     * this one.
     */
    public void setAdmobInitListener(ReunionAdmobInitListener reunionAdmobInitListener);

    /**
     * Reports back through a ReunionListener, unlike openAdmobGDPRSupport, which takes only the
     * activity.
     */
    public void showPrivacyOptionsForm(Activity activity, ReunionListener iReunionListener);
}

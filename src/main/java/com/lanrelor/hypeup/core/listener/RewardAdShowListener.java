/*
 * Callback interface following a rewarded ad after it is shown: the show result, the reward
 * granted, clicks, closing, and paid events. A show failure carries a code and message, and the
 * reward arrives as an AdmobRewardInfo object.
 */
package com.lanrelor.hypeup.core.listener;

import com.lanrelor.hypeup.core.bean.AdmobRewardInfo;

import org.json.JSONObject;

public interface RewardAdShowListener {

    // ShowSuccess
    public void onRewardAdShowSuccess();

    // ShowFail
    public void onRewardAdShowFail(int code, String msg);

    // RewardUser
    public void onRewardAdReward(AdmobRewardInfo admobRewardInfo);

    // Clicked
    public void onRewardAdClicked();

    // Closed
    public void onRewardAdClosed();

    /**
     * Paid-event details arrive as raw JSON, unlike the typed reward callback.
     */
    public void onPaidEvent(JSONObject info);

}

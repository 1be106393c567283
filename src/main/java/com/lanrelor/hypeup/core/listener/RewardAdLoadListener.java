/*
 * Callback interface reporting whether a rewarded ad loaded, or failed with a code and message.
 */
package com.lanrelor.hypeup.core.listener;

public interface RewardAdLoadListener {

    // LoadSuccess
    public void onRewardAdLoadSuccess();

    // LoadFail
    public void onRewardAdLoadFail(int code, String msg);

}

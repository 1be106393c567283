/*
 * Mutable holder that pairs a reward amount with a reward type string.
 */
package com.lanrelor.hypeup.core.bean;

public class AdmobRewardInfo {

    private int rewardAmount;
    private String rewardType;

    /**
     * Both values are stored as given, with no range or null check.
     */
    public AdmobRewardInfo(int rewardAmount, String rewardType){
        this.rewardAmount = rewardAmount;
        this.rewardType = rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

}

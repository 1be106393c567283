/*
 * Ad channel enum that pairs each constant with an integer id and a lowercase name string. ADMOB
 * is the only entry, with id 1.
 */
package com.lanrelor.hypeup.core.constant;

/**
 * @description: 广告渠道
 */
public enum  AdChannel {
    ADMOB(1,"admob");
    private int adChannel;
    private String adChannelName;
    AdChannel(int adChannel,String adChannelName){
        this.adChannel = adChannel;
        this.adChannelName = adChannelName;
    }

    public int getAdChannel() {
        return adChannel;
    }

    public String getAdChannelName() {
        return adChannelName;
    }
}

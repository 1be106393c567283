// Stand-in for the AppLovin MAX SDK's MaxRewardedAd: one rewarded ad per ad unit id, filled by the
// stand-in itself (see MaxFullscreenAd); a show rewards the user between revenue and hidden.
// No network.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaxRewardedAd extends MaxFullscreenAd {

    private static final Map<String, MaxRewardedAd> INSTANCES = new ConcurrentHashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }

    @Override
    void onShown(MaxAd ad) {
        if (getAdListener() != null) {
            ((MaxRewardedAdListener) getAdListener()).onUserRewarded(ad, new MaxReward("reward", 1));
        }
    }
}

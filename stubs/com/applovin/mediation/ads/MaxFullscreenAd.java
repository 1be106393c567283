// Part of the AppLovin MAX stand-in (MaxInterstitialAd, MaxRewardedAd): loadAd fills the ad from
// the stand-in itself (onAdLoaded on the main looper); showAd calls onAdDisplayed, onAdRevenuePaid,
// the reward hook and onAdHidden in that order, and the ad is no longer ready after it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract class MaxFullscreenAd {

    private static final String TAG = "MaxAd";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, Object> localExtraParameters = new ConcurrentHashMap<>();
    private volatile MaxAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;
    private volatile MaxAd loadedAd;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    MaxAdListener getAdListener() {
        return listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        long started = SystemClock.elapsedRealtime();
        Log.i(TAG, "loadAd " + adUnitId + " " + format + " extras=" + localExtraParameters.keySet());
        mainHandler.post(() -> {
            MaxAd ad = new MaxAd(adUnitId, format, SystemClock.elapsedRealtime() - started);
            loadedAd = ad;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd(Activity activity) {
        MaxAd ad = loadedAd;
        if (ad == null) {
            Log.w(TAG, "showAd " + adUnitId + ": no ad loaded");
            return;
        }
        loadedAd = null;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            onShown(ad);
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    /** Called between the revenue and the hidden callbacks of a show. */
    void onShown(MaxAd ad) {
    }
}

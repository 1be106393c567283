/*
 * Static entry point that hands each ad, consent and install-referrer request to an adapter
 * fetched from the IAdapterFactory singleton. Every method looks up its adapter on each call; if
 * the lookup returns null, it logs an error naming the module to import and register, then returns
 * without delegating. Some methods first reject a null activity or listener the same way. The
 * class keeps no state of its own, so any call order or state lives in the adapters.
 */
package com.lanrelor.hypeup;

import android.app.Activity;

import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.apiadapter.IAdmobAdapter;
import com.lanrelor.hypeup.apiadapter.IReferAdapter;
import com.lanrelor.hypeup.core.listener.InstallReferrerInfoListener;
import com.lanrelor.hypeup.core.listener.ReunionAdmobInitListener;
import com.lanrelor.hypeup.core.listener.ReunionListener;
import com.lanrelor.hypeup.core.listener.RewardAdLoadListener;
import com.lanrelor.hypeup.core.listener.RewardAdShowListener;
import com.lanrelor.hypeup.util.ReunionLog;

/**
 * 适用于谷歌 - 广告SDK
 */
public class HypeUpAdSDK {
    /**
     * admob检查
     * admob check.
     * @param activity Current ui context
     */
    public static void admobAdCheck(Activity activity){
        // The adapter is fetched on every call rather than cached, so the outcome depends on what
        // the factory returns at the moment of this call.
        IAdmobAdapter admobAdapter = IAdapterFactory.getInstance().adtAdmob();
        // With no admob adapter, the check is skipped and only the log records it; the caller gets
        // no return value or callback that signals the failure.
        if(admobAdapter == null){
            ReunionLog.error("admobAdCheck fail, please check import and register hypeup-admob");
            return;
        }
        admobAdapter.admobAdCheck(activity);
    }

    /**
     * 设置admob的初始化监听器
     * set admob initialization listener.
     * @param reunionAdmobInitListener admobInitListener
     */
    public static void setAdmobInitListener(ReunionAdmobInitListener reunionAdmobInitListener){
        // The listener is checked before the adapter lookup, so a null listener logs this message
        // even when the admob adapter is also missing.
        if(reunionAdmobInitListener == null){
            ReunionLog.error("setAdmobInitListener fail, param reunionAdmobInitListener is null");
            return;
        }
        IAdmobAdapter admobAdapter = IAdapterFactory.getInstance().adtAdmob();
        if(admobAdapter == null){
            ReunionLog.error("setAdmobInitListener fail, please check import and register hypeup-admob");
            return;
        }
        admobAdapter.setAdmobInitListener(reunionAdmobInitListener);
    }

    /**
     * admob加载激励广告
     * admob load reward ad
     * @param activity Current ui context
     * @param adUnitID Ad module id
     * @param rewardAdLoadListener Ad module loading monitor
     */
    public static  void admobRewordLoad(Activity activity, String adUnitID, RewardAdLoadListener rewardAdLoadListener){
        // Activity, ad unit id and listener are not checked here and go to the adapter as given.
        IAdmobAdapter admobAdapter = IAdapterFactory.getInstance().adtAdmob();
        // On this early return the load listener is never called, so code waiting for a load
        // result gets no success or failure.
        if(admobAdapter == null){
            ReunionLog.error("admobRewordLoad fail, please check import and register hypeup-admob");
            return;
        }
        admobAdapter.loadRewardAd(activity, adUnitID, rewardAdLoadListener);
    }

    /**
     * admob播放激励广告
     * admob show reward ad
     * @param activity Current ui context
     * @param adUnitID Ad module id
     * @param rewardAdShowListener Ad module show listener
     */
    public static  void admobRewordShow(Activity activity, String adUnitID, RewardAdShowListener rewardAdShowListener){
        IAdmobAdapter admobAdapter = IAdapterFactory.getInstance().adtAdmob();
        // As with loading, a missing adapter means the show listener is never called.
        if(admobAdapter == null){
            ReunionLog.error("admobRewordShow fail, please check import and register hypeup-admob");
            return;
        }
        admobAdapter.showRewardAd(activity, adUnitID, rewardAdShowListener);
    }

    /**
     * 打开admob的GDPR支持
     * open admob GDPR support
     * @param activity Current ui context
     */
    public static void openAdmobGDPRSupport(Activity activity){
        // Unlike load and show, a null activity is rejected here before the adapter lookup.
        if(activity == null){
            ReunionLog.error("openAdmobGDPRSupport fail, param activity is null");
            return;
        }
        IAdmobAdapter admobAdapter = IAdapterFactory.getInstance().adtAdmob();
        if(admobAdapter == null){
            ReunionLog.error("openAdmobGDPRSupport fail, please check import and register hypeup-admob");
            return;
        }
        admobAdapter.openAdmobGDPRSupport(activity);
    }

    /**
     * 展示隐私选项形式
     * show privacy options form
     * @param statusListener 结果回调
     */
    public static void showPrivacyOptionsForm(Activity activity, ReunionListener statusListener){
        if(activity == null){
            ReunionLog.error("showPrivacyOptionsForm fail, param activity is null");
            return;
        }
        IAdmobAdapter admobAdapter = IAdapterFactory.getInstance().adtAdmob();
        if(admobAdapter == null){
            ReunionLog.error("showPrivacyOptionsForm fail, please check import and register hypeup-admob");
            return;
        }
        // Only the activity was checked; statusListener may still be null when it reaches the
        // adapter.
        admobAdapter.showPrivacyOptionsForm(activity,statusListener);
    }

    /**
     * 获取安装推广渠道来源信息
     * get install referrer info
     * @param  installReferrerInfoListener 回调
     */
    public static void getInstallReferrerInfo(Activity owner, InstallReferrerInfoListener installReferrerInfoListener){
        // Install-referrer data comes from a separate refer adapter, so it works or fails apart
        // from the admob adapter.
        IReferAdapter referAdapter = IAdapterFactory.getInstance().adtRefer();
        if(referAdapter == null){
            // Returning here means the referrer listener is never called.
            ReunionLog.error("getInstallReferrerInfo fail, please check import and register hypeup-refer");
            return;
        }
        referAdapter.getInstallReferrerInfo(owner, installReferrerInfoListener);
    }
}

/*
 * Connects Unity requests to AppLovin MAX rewarded, interstitial and banner ads, with Amazon APS
 * bids placed ahead of each first MAX load, and reports paid ad revenue to AppsFlyer, Firebase and
 * Unity. Requests enter through handleUnityRequest and handleGetData. The first InitAd or show
 * request runs initSdk, which gathers consent and then starts AppLovin once. The AppLovin init
 * callback creates the rewarded and interstitial ads and starts their Amazon bids, and each bid
 * callback attaches its result to the MAX ad before calling loadAd. Outcomes go back to Unity as
 * SdkProto responses with numeric result codes, and three banner flags decide when the banner view
 * is attached.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerAdNetworkEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import com.zennerel.R;

/**
 * initialize must run before any request reaches this class, because initSdk and
 * GetIfUserConsentSet use the consent manager that initialize sets.
 */
public class AdLogic extends AbstractBaseLogic {

    //applovin
    private final String APP_KEY = "YOUR_APPLOVIN_SDK_KEY";
    private final String FALLBACK_USER_ID = "userId";
    private final String AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";
    private final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    // Amazon
    private final String APS_APP_ID = "YOUR_APS_APP_ID";
    /**
     * Each Amazon slot ID is used by exactly one Load method: rewarded video, interstitial and
     * banner in that order.
     */
    private final String APS_Rewardvideo_UUID = "YOUR_APS_REWARDED_VIDEO_SLOT_ID";
    private final String APS_Interstitial_ID = "YOUR_APS_INTERSTITIAL_SLOT_ID";
    private final String APS_Banner_ID = "YOUR_APS_BANNER_SLOT_ID";

    /**
     * Null until the AppLovin init callback creates the rewarded and interstitial ads, or
     * InitBannerAd creates the banner; the show methods test for null before isReady for that
     * reason.
     */
    private MaxRewardedAd rewardedAd;
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adBannerView;

    /**
     * Filled in the init callback and only logged; reportAdRevenue reads the country from the SDK
     * configuration instead.
     */
    private String countryCode = "";
    private final String TAG = "Unity";
    /**
     * Wait of 30 seconds before a MAX load is retried after a load failure.
     */
    private static final long AD_RELOAD_DELAY_MS = 30000L;
    /**
     * Set as soon as initSdk starts, before consent is known, whereas _hasInitAppLovin marks the
     * actual AppLovin start that initSdk can reach twice.
     */
    protected boolean inited = false;
    /**
     * Stays false until Unity sends OpenLogAdRevenue and is never cleared; both revenue report
     * methods do nothing while it is false.
     */
    public boolean openLogAdRevenue = false;
    //is showing a banner ad
    protected boolean bannerAdShowing = false;
    //a banner ad is visible on the screen
    protected boolean bannerAdVisible = false;
    //a banner ad is ready to show
    protected boolean bannerAdLoaded = false;
    /**
     * Fed by each format's onAdLoaded, and asked to send load revenue when Unity sends
     * GetFirstAdRevenue.
     */
    protected LoadedAdResponse rewardAdResponse = new LoadedAdResponse();
    protected LoadedAdResponse interstitialAdResponse = new LoadedAdResponse();
    protected boolean _hasInitAppLovin = false;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    public void initialize(Activity activity) {
        super.initialize(activity);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(mMainActivity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }


    /**
     * Runs at most once per instance. AppLovin can start from two paths: at once when
     * canRequestAds is already true, or from the consent callback with whatever canRequestAds
     * reports then; initApplovin's own flag turns the later of the two into a no-op.
     */
    private void initSdk(String APP_KEY) {
        if (inited) {
            return;
        } else {
            // Set before consent gathering starts, so a second request that arrives while the form
            // is open does not gather consent again.
            inited = true;
        }
        googleMobileAdsConsentManager.gatherConsent(mMainActivity, (@Nullable FormError consentError) -> {
            if (consentError != null) {
                // Consent not obtained in current session.
                Log.e(TAG, String.format("consentError %s: %s", consentError.getErrorCode(), consentError.getMessage()));
            }
            // Runs even after a consent error, passing the current canRequestAds result as the
            // AppLovin consent value.
            initApplovin(APP_KEY, googleMobileAdsConsentManager.canRequestAds());

        });
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initApplovin(APP_KEY, true);
        }
    }

    @Override
    public String handleGetData(SdkRequestData request) {
        // Only GetUserConsent is answered here; any other id yields null.
        if ("GetUserConsent".equals(request.id)) {
            return GetIfUserConsentSet();
        }
        return null;
    }

    @Override
    public void handleUnityRequest(SdkRequestData request) {
        if ("ShowRewardedVideo".equals(request.id)) {
            ShowRewardedVideo(request.data);
        } else if ("ShowInterstitialAd".equals(request.id)) {
            ShowInterstitialAd(request.data);
        } else if ("OpenLogAdRevenue".equals(request.id)) {
            openLogAdRevenue = true;
        } else if ("ShowBannerAd".equals(request.id)) {
            ShowBannerAd();
        } else if ("HideBannerAd".equals(request.id)) {
            HideBannerAd();
        } else if ("InitAd".equals(request.id)) {
            InitAdLogic();
        }else if ("GetFirstAdRevenue".equals(request.id)) {
            // Both trackers are asked to resend their load revenue with true.
            rewardAdResponse.SendLoadAdRevenue(true);
            interstitialAdResponse.SendLoadAdRevenue(true);
        }
    }

    /**
     * Called from ShowBannerAd and from the banner's first onAdLoaded, so whichever of the two
     * happens second finds both flags true and attaches the view. Example: show first sets
     * bannerAdShowing while bannerAdLoaded is still false, so nothing is added; the later load
     * sets bannerAdLoaded, calls here again and the view is added.
     */
    protected void CheckBannerAdVisible() {
        if (adBannerView == null) {
            return;
        }
        if (bannerAdShowing && bannerAdLoaded) {
            mMainActivity.runOnUiThread(()->{
                // the banner view can only be attached once
                if (bannerAdVisible) {
                    return;
                }
                ((ViewGroup) mMainActivity.findViewById(android.R.id.content)).addView(adBannerView);
                bannerAdVisible = true;
                SdkManager.getInstance().sendResponse("BannerAdVisible", new SdkProto.BannerAdVisible(true));
            });

        }
    }

    protected void InitAdLogic() {
        initSdk(APP_KEY);
    }

    protected String GetIfUserConsentSet() {
        // Returns "0" while privacy options are required and "1" otherwise, as a string for Unity.
        return googleMobileAdsConsentManager.isPrivacyOptionsRequired() ? "0" : "1";
    }

    /**
     * Registers the APS app ID and allows MRAID 1.0 to 3.0 under a custom policy.
     */
    protected void InitAmazonAd() {
        AdRegistration.getInstance(APS_APP_ID, mMainActivity);
        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
    }

    /**
     * InitBannerAd does nothing after its first call, so the banner is created and bid for only
     * once however often Unity asks to show it.
     */
    protected void ShowBannerAd(){
        InitBannerAd();
        bannerAdShowing = true;
        CheckBannerAdVisible();
    }

    /**
     * Clears bannerAdShowing and bannerAdVisible but keeps bannerAdLoaded, so a later ShowBannerAd
     * reattaches the same view at once without a new load.
     */
    protected void HideBannerAd() {
        if (adBannerView == null) {
            return;
        }
        bannerAdShowing = false;
        mMainActivity.runOnUiThread(()->{
            ((ViewGroup) mMainActivity.findViewById(android.R.id.content)).removeView(adBannerView);
            bannerAdVisible = false;
            SdkManager.getInstance().sendResponse("BannerAdVisible", new SdkProto.BannerAdVisible(false));
        });
    }

    /**
     * Creates the banner view and starts its Amazon bid; the view is not attached here but only in
     * CheckBannerAdVisible.
     */
    protected void InitBannerAd() {
        if (adBannerView != null) {
            return;
        }
        adBannerView = new MaxAdView(BANNER_AD_UNIT_ID, mMainActivity);
        adBannerView.setListener(m_MaxBannerViewListener);
        adBannerView.setRevenueListener(m_MaxBannerRevenueListener);

        // Height comes from the banner_height dimension resource, while width matches the parent.
        final int heightPx = mMainActivity.getResources().getDimensionPixelSize(R.dimen.banner_height);

        adBannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        adBannerView.setBackgroundColor(Color.WHITE);
        LoadAmazonBannerAd();
    }
    /**
     * Tablets get the LEADER format and other devices BANNER, and that MAX format's width and
     * height become the Amazon bid size, so both networks bid on the same slot size.
     */
    protected void LoadAmazonBannerAd(){
        //Creating Bids in parallel with Applovin waterfall.
        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        if (AppLovinSdkUtils.isTablet(this.mMainActivity)) {
            adFormat = MaxAdFormat.LEADER;
        }

        DTBAdSize[] dtbAdSize = {new DTBAdSize(adFormat.getSize().getWidth(),
                adFormat.getSize().getHeight(), this.APS_Banner_ID)};

        DTBAdNetworkInfo dtbAdNetworkInfo = new DTBAdNetworkInfo(ApsAdNetwork.MAX);
        DTBAdRequest adLoader = new DTBAdRequest(mMainActivity, dtbAdNetworkInfo);
        adLoader.setSizes(dtbAdSize);
        adLoader.loadAd(new DTBAdCallback() {

            @Override
            public void onFailure(@NonNull AdError adError) {
                Log.i(TAG, "LoadAmazonBannerAd failed" + adError.getMessage());
                //Setting no bid response back to AppLovin mediation for back-fill
                adBannerView.setLocalExtraParameter("amazon_ad_error", adError);
                adBannerView.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                Log.i(TAG, "LoadAmazonBannerAd success");
                adBannerView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                adBannerView.loadAd();
            }
        });
    }

    /**
     * Guarded by _hasInitAppLovin because initSdk can call this both directly and from the consent
     * callback.
     */
    protected void initApplovin(String APP_KEY, boolean hasUserConsent) {
        if (_hasInitAppLovin) {
            return;
        }

        _hasInitAppLovin = true;

        final AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(APP_KEY, this.mMainActivity)
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .build();

        //apply user consent
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent);
        // Consent follows the value passed in, while do-not-sell is always set to false.
        AppLovinPrivacySettings.setDoNotSell(false);

        AppLovinSdk.getInstance(this.mMainActivity).getSettings();

        //Initialise Amazon SDK
        InitAmazonAd();

        AppLovinSdk.getInstance(this.mMainActivity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                countryCode = configuration.getCountryCode();
                Log.i(TAG, "AdLogic onSdkInitialized countryCode=" + countryCode);
                // Listeners are attached before the Amazon bid starts, because the bid callback
                // calls loadAd and the load result must reach these listeners.
                rewardedAd = MaxRewardedAd.getInstance(AD_UNIT_ID, mMainActivity);
                rewardedAd.setListener(m_MaxRewardedAdListener);
                rewardedAd.setRevenueListener(m_MaxAdRevenueListener);
                LoadAmazonRewardVideoAd();

                interstitialAd = new MaxInterstitialAd(INTERSTITIAL_AD_UNIT_ID, mMainActivity);
                interstitialAd.setListener(m_MaxInterstitialAdListener);
                interstitialAd.setRevenueListener(m_MaxInterstitialAdRevenueListener);
                LoadAmazonInterstitialAd();
            }
        });
    }

    /**
     * A first call that has to start initialization finds no ready ad yet, so it reports -1 and
     * Unity must retry later.
     */
    protected void ShowInterstitialAd(String adName) {

        if (!inited) {
            initSdk(APP_KEY);
        }

        mMainActivity.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd(mMainActivity);
                }else{
                    // Sent both when the ad is not created yet and when it is not ready.
                    sendInterstitialAdResponse(-1,"", "Reward video not available", 0);
                }
            }
        });
    }

    /**
     * Like ShowInterstitialAd: a call that triggers initialization reports -1, since nothing can
     * be loaded yet.
     */
    public void ShowRewardedVideo(final String adName) {
        if (!inited) {
            initSdk(APP_KEY);
        }

        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd != null && rewardedAd.isReady()) {
                    rewardedAd.showAd(mMainActivity);
                } else {
                    sendShowRewardVideoResponse(-1, "", "Reward video not ready", 0, 0, "");
                }
            }
        });
    }

    /**
     * Called only from the init callback; every later interstitial load calls loadAd directly with
     * no new Amazon bid.
     */
    protected void LoadAmazonInterstitialAd() {
        DTBAdRequest adLoader = new DTBAdRequest(mMainActivity, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(APS_Interstitial_ID));
        adLoader.loadAd(new DTBAdCallback() {

            @Override
            public void onFailure(@NonNull AdError adError) {
                Log.i(TAG, "LoadAmazonInterstitialAd failed! " + adError.getMessage());
                //Setting no bid response back to AppLovin mediation for back-fill
                interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                interstitialAd.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                Log.i(TAG, "LoadAmazonInterstitialAd success");
                interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                interstitialAd.loadAd();
            }
        });
    }

    /**
     * Bids for a 320 by 480 video slot; like the interstitial, only the first rewarded load waits
     * for an Amazon bid.
     */
    protected void LoadAmazonRewardVideoAd() {
        DTBAdRequest adLoader = new DTBAdRequest(mMainActivity, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        adLoader.setSizes(new DTBAdSize.DTBVideo(320, 480, APS_Rewardvideo_UUID));
        adLoader.loadAd(new DTBAdCallback() {

            @Override
            public void onFailure(@NonNull AdError adError) {
                Log.i(TAG, "LoadAmazonRewardVideoAd failed! " + adError.getMessage());
                //Setting no bid response back to AppLovin mediation for back-fill
                rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
                rewardedAd.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                Log.i(TAG, "LoadAmazonRewardVideoAd success");
                rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                rewardedAd.loadAd();
            }
        });
    }

    /**
     * Result codes sent to Unity for rewarded ads: -1 not ready at show time, -2 load failed, -3
     * display failed, 1 reward granted.
     */
    protected MaxRewardedAdListener m_MaxRewardedAdListener = new MaxRewardedAdListener() {

        @Override
        public void onAdLoaded(@NonNull final MaxAd maxAd) {
            rewardAdResponse.OnAdLoaded(maxAd);
        }

        @Override
        public void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error) {
            Log.i(TAG, "AdLogic onAdLoadFailed msg=" + adUnitId + ",maxError=" + error);
            // Here the network field carries the mediated network's error message, unlike the
            // other rewarded responses, which carry a network name.
            sendShowRewardVideoResponse(-2, "", error.getMessage(), 0, error.getCode(), error.getMediatedNetworkErrorMessage());
            // Loaded again after a pause, so one failure does not end rewarded ads for the session.
            new Handler(Looper.getMainLooper()).postDelayed(() -> rewardedAd.loadAd(), AD_RELOAD_DELAY_MS);
        }

        @Override
        public void onAdDisplayFailed(@NonNull final MaxAd maxAd, @NonNull final MaxError error) {
            // No hidden callback follows a failed display, so the next ad is loaded here.
            rewardedAd.loadAd();
            Log.i(TAG, "AdLogic onAdDisplayFailed maxAd=" + maxAd + ",maxError=" + error);
            sendShowRewardVideoResponse(-3, "", error.getMessage(), 0, error.getCode(), maxAd.getNetworkName());
        }

        @Override
        public void onAdDisplayed(@NonNull final MaxAd maxAd) {
            Log.i(TAG, "AdLogic onAdDisplayed");
        }

        @Override
        public void onAdClicked(@NonNull final MaxAd maxAd) {
        }

        // Loads the next rewarded ad directly, so no new Amazon bid is requested on this path.
        @Override
        public void onAdHidden(@NonNull final MaxAd maxAd) {
            Log.i(TAG, "AdLogic onAdHidden");
            // rewarded ad is hidden. Pre-load the next ad

            rewardedAd.loadAd();
        }

        @Override
        public void onUserRewarded(@NonNull final MaxAd maxAd, @NonNull final MaxReward maxReward) {
            Log.i(TAG, "AdLogic onUserRewarded");
            // Rewarded ad was displayed and user should receive the reward
            sendShowRewardVideoResponse(1, maxAd.getAdUnitId(), "Show ad success", maxAd.getRevenue(), 0, maxAd.getNetworkName());
        }
    };

    /**
     * Interstitial outcomes to Unity use -1 for load failure, display failure and not ready alike,
     * and 1 when the ad is displayed.
     */
    protected MaxAdListener m_MaxInterstitialAdListener = new MaxAdListener()
    {

        @Override
        public void onAdLoaded(@NonNull final MaxAd maxAd)
        {
            interstitialAdResponse.OnAdLoaded(maxAd);
        }

        @Override
        public void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error)
        {
            Log.i(TAG, "InterstitialAd onAdDisplayFailed maxError=" + error);
            // The log text says display failed, but this callback is the load failure.
            sendInterstitialAdResponse(-1,"", error.getMessage(), 0);
            // Loaded again after a pause, so one failure does not end interstitials for the session.
            new Handler(Looper.getMainLooper()).postDelayed(() -> interstitialAd.loadAd(), AD_RELOAD_DELAY_MS);
        }

        @Override
        public void onAdDisplayFailed(@NonNull final MaxAd ad, @NonNull final MaxError error)
        {
            interstitialAd.loadAd();
            Log.i(TAG, "InterstitialAd onAdDisplayFailed maxAd=" + ad + ",maxError=" + error);
            sendInterstitialAdResponse(-1,"", error.getMessage(), 0);
        }

        @Override
        public void onAdDisplayed(@NonNull final MaxAd ad)
        {
            Log.i(TAG, "InterstitialAd onAdDisplayed");
            // Success is reported when the ad appears, not when it closes; closing sends nothing
            // to Unity.
            sendInterstitialAdResponse(1,"", "", 0);

        }

        @Override
        public void onAdClicked(@NonNull final MaxAd ad) { }

        @Override
        public void onAdHidden(@NonNull final MaxAd ad)
        {
            interstitialAd.loadAd();
        }
    };

    /**
     * Only onAdLoaded acts on banner state; every other callback just logs.
     */
    protected MaxAdViewAdListener m_MaxBannerViewListener = new MaxAdViewAdListener()
    {
        @Override
        public void onAdExpanded(final MaxAd ad)
        {
            Log.i(TAG, "BannerView onAdExpanded maxAd=" + ad);
        }

        @Override
        public void onAdCollapsed(final MaxAd ad)
        {
            Log.i(TAG, "BannerView onAdCollapsed maxAd=" + ad);
        }

        @Override
        public void onAdLoaded(final MaxAd ad)
        {
            Log.i(TAG, "BannerView onAdLoaded maxAd=" + ad);
            // Only the first load sets the flag and tries to attach the view; later loads only
            // log.
            if (!bannerAdLoaded) {
                bannerAdLoaded = true;
                CheckBannerAdVisible();
            }
        }

        @Override
        public void onAdDisplayed(final MaxAd ad)
        {
            Log.i(TAG, "BannerView onAdDisplayed maxAd=" + ad);
        }

        @Override
        public void onAdHidden(final MaxAd ad)
        {
            Log.i(TAG, "BannerView onAdHidden maxAd=" + ad);
        }

        @Override
        public void onAdClicked(final MaxAd ad)
        {
            Log.i(TAG, "BannerView onAdClicked maxAd=" + ad);
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error)
        {
            Log.i(TAG, "BannerView onAdLoadFailed adUnitId=" + adUnitId + ",maxError=" + error);
        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
        {
            Log.i(TAG, "BannerView onAdDisplayFailed maxAd=" + ad + ",maxError=" + error);
        }
    };

    /**
     * Skips when logging is off or revenue is negative, while zero revenue is still sent. Example:
     * revenue -1.0 is dropped; 0.0 and 0.002 are logged in USD with the SDK's current country, ad
     * unit, event type and placement.
     */
    protected void reportAdRevenue(MaxAd ad, AppsFlyerAdNetworkEventType adNetworkEventType) {
        Log.i(TAG,"reportAdRevenue revenue:" + ad.getRevenue());
        if (openLogAdRevenue && !(ad.getRevenue() < 0.0)) {
            AFAdRevenueData adRevenueData = new AFAdRevenueData("max",
                    MediationNetwork.APPLOVIN_MAX,
                    "USD",
                    ad.getRevenue());

            Map<String, Object> additionalParams = new HashMap<>();
            additionalParams.put("country", AppLovinSdk.getInstance(this.mMainActivity).getConfiguration().getCountryCode());
            additionalParams.put("ad_unit", ad.getAdUnitId());
            additionalParams.put("ad_type", adNetworkEventType.toString());
            additionalParams.put("placement", ad.getPlacement());
            AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, additionalParams);
        }
    }

    /**
     * Uses the same gate as reportAdRevenue and logs the same parameters under two event names,
     * ad_impression and ad_impression_revenue.
     */
    protected void reportFirebaseAdRevenue(MaxAd ad) {
        if (openLogAdRevenue && !(ad.getRevenue() < 0.0)) {
            Bundle params = new Bundle();
            params.putString("ad_platform", "max");
            params.putString("ad_source", ad.getNetworkName());
            params.putString("ad_format", ad.getFormat().getLabel());
            params.putString("ad_unit_name", ad.getAdUnitId());
            params.putString("currency", "USD");
            params.putDouble("value", ad.getRevenue());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mMainActivity);
            firebaseAnalytics.logEvent("ad_impression", params);
            firebaseAnalytics.logEvent("ad_impression_revenue", params);
        }
    }

    /**
     * Rewarded revenue goes to AppsFlyer and Firebase only; unlike the other two formats, it sends
     * no AdRevenueResponse to Unity.
     */
    protected MaxAdRevenueListener m_MaxAdRevenueListener = new MaxAdRevenueListener() {
        @Override
        public void onAdRevenuePaid(@NonNull final MaxAd ad) {
            Log.i(TAG, "AdLogic onAdRevenuePaid maxAd=" + ad);
            reportAdRevenue(ad, AppsFlyerAdNetworkEventType.REWARDED);
            reportFirebaseAdRevenue(ad);
        }
    };

    protected MaxAdRevenueListener m_MaxInterstitialAdRevenueListener = new MaxAdRevenueListener() {
        @Override
        public void onAdRevenuePaid( @NonNull final MaxAd ad )
        {
            Log.i(TAG, "AdLogic onInterstitialAdRevenuePaid maxAd=" + ad);
            reportAdRevenue(ad, AppsFlyerAdNetworkEventType.INTERSTITIAL);
            reportFirebaseAdRevenue(ad);
            // Format code 1 marks interstitial revenue for Unity.
            sendAdRevenue(1, ad.getRevenue());
        }
    };
    protected MaxAdRevenueListener m_MaxBannerRevenueListener = new MaxAdRevenueListener()
    {
        @Override
        public void onAdRevenuePaid(@NonNull final MaxAd ad)
        {
            reportAdRevenue(ad, AppsFlyerAdNetworkEventType.BANNER);
            reportFirebaseAdRevenue(ad);
            // Format code 2 marks banner revenue for Unity.
            sendAdRevenue(2, ad.getRevenue());
        }
    };

    /**
     * Sends the format code and revenue without regard to openLogAdRevenue, so Unity receives
     * interstitial and banner revenue even while external logging is off.
     */
    protected void sendAdRevenue(int adFormat, double revenue) {
        SdkManager.getInstance().sendResponse("AdRevenueResponse", new SdkProto.AdRevenueResponse(adFormat, revenue));
    }

    /**
     * Builds the reply for Unity's ShowInterstitialAd request and sends it under the same id, so
     * Unity can match the reply to its request.
     */
    void sendInterstitialAdResponse(int result, String adUnit, String msg, double revenue){
        SdkProto.ShowInterstitialAdResponse response = new SdkProto.ShowInterstitialAdResponse();
        response.result = result;
        response.adUnit = adUnit;
        response.msg = msg;
        response.revenue = revenue;
        sendUnityResponse("ShowInterstitialAd", response);
    }

    /**
     * Builds the reply for Unity's ShowRewardedVideo request; errorCode and network are filled
     * only by some callers, the rest pass 0 and an empty string.
     */
    void sendShowRewardVideoResponse(int result, String adUnit, String msg, double revenue, int errorCode, String network){
        SdkProto.ShowRewardVideoResponse response = new SdkProto.ShowRewardVideoResponse();
        response.result = result;
        response.adUnit = adUnit;
        response.msg = msg;
        response.revenue = revenue;
        response.errorCode = errorCode;
        response.network = network;
        sendUnityResponse("ShowRewardedVideo", response);
    }
}

/*
 * Runs the UMP consent flow that comes before ad SDK setup, and reports through IUmpListener
 * whether ads may be requested. initialize only contacts UMP after openAdmobGDPRSupport has set a
 * static flag; otherwise it reports false at once. Otherwise it requests a consent info update,
 * shows the consent form if needed, and passes the outcome to the listener. The listener must be
 * set before initialize, or results are dropped.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class GdprLogic {

    private static String TAG = "Unity";
    static String getLogTag() {
        return TAG;
    }

    protected boolean cfGdprSign;
    protected String cfAgree;
    protected String cfNoAgree;
    protected String cfGdprDetail;

    /**
     * May be null. initSDK then does nothing, so results reported before setInitializeListner is
     * called are lost.
     */
    protected IUmpListener m_sdkInitializeListner = null;

    public interface IUmpListener {
        void OnSdkInitialize(boolean canRequestAds);
    }

    private void initSDK(boolean canRequestAds){
        if (m_sdkInitializeListner != null) {
            m_sdkInitializeListner.OnSdkInitialize(canRequestAds);
        }
    }

    public String getCfAgree() {
        return cfAgree;
    }

    public String getCfGdprDetail() {
        return cfGdprDetail;
    }

    public String getCfNoAgree() {
        return cfNoAgree;
    }

    public void initialize(final Activity activity, boolean isDebug) {
        // Resets the four cf fields to fixed values each time initialize is called.
        setConfuse();
        if(admobGdprSign){
            ConsentDebugSettings debugSettings = null;
            // In debug, UMP acts as if the given test device were in the EEA, so the consent form
            // can be tested.
            if (isDebug){
                debugSettings = new ConsentDebugSettings.Builder(activity)
                        .addTestDeviceHashedId("3C956A010A3293BA93C33B6C38F8C5A4") //debugTestDevices
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build();
            }
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings)//设置调试
                    .setTagForUnderAgeOfConsent(false).build();

            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            consentInformation.requestConsentInfoUpdate(activity, params,
                    () ->UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            /* context = */ activity,
                            /* onConsentFormDismissedListener = */
                            loadAndShowError -> {
                                // If the form fails, the listener gets false. Otherwise it gets
                                // the fresh canRequestAds result.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.e(TAG, "loadAndShowConsentFormIfRequired fail, errorCode:" + loadAndShowError.getErrorCode() + ",errorMsg:" + loadAndShowError.getMessage());
                                    initSDK(false);
                                }else {
                                    // Consent has been gathered.
                                    initSDK(consentInformation.canRequestAds());
                                }
                            }
                    ),
                    requestConsentError -> {
                        // Consent gathering failed.
                        Log.i(TAG, String.format("requestConsentInfoUpdate fail, errorCode:%s,errorMsg:%s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                        // On update failure, the result is still based on whatever consent state
                        // UMP already holds.
                        initSDK(consentInformation.canRequestAds());
                    });
            // This is checked right away, without waiting for the callbacks. Consent kept from an
            // earlier session lets ads start at once, and the callbacks may then call the listener
            // a second time.
            if (consentInformation.canRequestAds()){
                initSDK(true);
            }
        }else{
            initSDK(false);
        }

    }

    public boolean isCfGdprSign() {
        return cfGdprSign;
    }

    /**
     * Static, so once set it applies to every instance for the rest of the process.
     */
    private static boolean admobGdprSign;

    public void openAdmobGDPRSupport(Activity activity){
        admobGdprSign = true;
    }

    public void setCfAgree(String cfAgree) {
        this.cfAgree = cfAgree;
    }

    public void setCfGdprDetail(String cfGdprDetail) {
        this.cfGdprDetail = cfGdprDetail;
    }

    public void setCfGdprSign(boolean cfGdprSign) {
        this.cfGdprSign = cfGdprSign;
    }

    public void setCfNoAgree(String cfNoAgree) {
        this.cfNoAgree = cfNoAgree;
    }

    protected void setConfuse() {
        setCfAgree("yes");
        setCfNoAgree("no");
        setCfGdprSign(false);
        setCfGdprDetail("defail");

        if (isCfGdprSign()) {
            getCfAgree();
            getCfNoAgree();
            getCfGdprDetail();
        }
    }

    public void setInitializeListner(IUmpListener listner) {
        m_sdkInitializeListner = listner;
    }
    public void showPrivacyOptionsForm(final Activity activity) {
        // Posted to the UI thread. Form errors are only logged and nothing is sent to the
        // listener.
        activity.runOnUiThread(() -> UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                formError -> {
                    if (formError != null) {
                        Log.i(getLogTag(), String.format("showPrivacyOptionsForm fail, errorCode:%s,errorMsg:%s",formError.getErrorCode(),formError.getMessage()));
                    }
                }));
    }
}

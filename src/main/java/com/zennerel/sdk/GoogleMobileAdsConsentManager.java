/*
 * Process-wide wrapper around UMP ConsentInformation. gatherConsent requests a consent info update
 * and, on success, loads and shows the consent form if one is required. Both the success path and
 * the failure path end at the caller's OnConsentGatheringCompleteListener, with a null FormError
 * on success. canRequestAds and isPrivacyOptionsRequired read the current state, which
 * gatherConsent updates.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import sdkhelper.DebugConfig;

public class GoogleMobileAdsConsentManager {

  private static GoogleMobileAdsConsentManager instance;

  private final ConsentInformation consentInformation;
  private static final String TAG = "Unity";
  private GoogleMobileAdsConsentManager(Context context) {
    this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
  }

  public interface OnConsentGatheringCompleteListener {
    void consentGatheringComplete(FormError error);
  }

  /**
   * Created lazily. The context from the first call is kept, and contexts passed later are
   * ignored.
   */
  public static GoogleMobileAdsConsentManager getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleMobileAdsConsentManager(context);
    }
    return instance;
  }

  private void loadAndShowConsentFormIfRequired(
          final Activity activity, final OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity, loadAndShowError -> {
              // Consent has been gathered.
              onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError);
            });
  }

  public boolean canRequestAds() {
    return consentInformation.canRequestAds();
  }

  /**
   * The listener receives a FormError from either the update or the form step, or null when
   * consent gathering succeeds.
   */
  public void gatherConsent(
      final Activity activity,
      final OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    ConsentDebugSettings debugSettings = null;
    // Debug settings are built with no test devices or geography, so they set no debug behaviour.
    if (DebugConfig.isDebug()) {
      debugSettings = new ConsentDebugSettings.Builder(activity).build();
    }
    ConsentRequestParameters params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
    consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            () -> loadAndShowConsentFormIfRequired(activity, onConsentGatheringCompleteListener),
            onConsentGatheringCompleteListener::consentGatheringComplete);
  }

  public boolean isPrivacyOptionsRequired() {
    // True only when UMP reports REQUIRED. Before any update, the status is not REQUIRED, so this
    // returns false.
    return consentInformation.getPrivacyOptionsRequirementStatus()
        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
  }

  public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
    UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
  }
}

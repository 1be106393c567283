// Stand-in for Google's User Messaging Platform ConsentInformation: a consent info update succeeds
// at once (posted to the main looper) and records in the app's SharedPreferences that consent was
// obtained, after which ads may be requested; privacy options are never required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        this.prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs.edit().putBoolean("consentObtained", true).apply();
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return prefs.getBoolean("consentObtained", false);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}

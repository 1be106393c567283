// Stand-in for Play services' GoogleSignIn: makes sign-in clients, reads the account back from the
// stand-in sign-in activity's result (ApiException 12501, sign-in canceled, when the result holds
// none) and keeps the last signed-in account in the app's SharedPreferences until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final String KEY_ID = "googleSignInAccountId";
    static final String KEY_ID_TOKEN = "googleSignInIdToken";
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(KEY_ID) == null) {
            return Task.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in canceled")));
        }
        return Task.forResult(new GoogleSignInAccount(data.getStringExtra(KEY_ID), data.getStringExtra(KEY_ID_TOKEN)));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_ID, null);
        return id == null ? null : new GoogleSignInAccount(id, prefs.getString(KEY_ID_TOKEN, null));
    }
}

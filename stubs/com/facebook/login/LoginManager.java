// Stand-in for the Facebook SDK's LoginManager: logIn() logs in through the stand-in FacebookActivity,
// started for result with Facebook's login request code 64206; the result reaches the callback
// registered on the CallbackManager (onSuccess with the token, onCancel when canceled). logOut() logs
// out.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.Date;

public class LoginManager {

    private static final String TAG = "LoginManager";
    /** Facebook's login request code. */
    static final int LOGIN_REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile AccessToken currentAccessToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                currentAccessToken = new AccessToken(data.getStringExtra(FacebookActivity.RESULT_ACCESS_TOKEN),
                        data.getStringExtra(FacebookActivity.RESULT_USER_ID),
                        new Date(data.getLongExtra(FacebookActivity.RESULT_EXPIRES, 0)));
                callback.onSuccess(new LoginResult(currentAccessToken));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("login ended with result code " + resultCode));
            }
        });
    }

    /** Logs in with these read permissions. */
    public void logIn(Activity activity, Collection<String> permissions) {
        Log.i(TAG, "logIn permissions=" + permissions);
        FacebookActivity.startLogin(activity, LOGIN_REQUEST_CODE, permissions);
    }

    /** Logs out. */
    public void logOut() {
        Log.i(TAG, "logOut " + currentAccessToken);
        currentAccessToken = null;
    }
}

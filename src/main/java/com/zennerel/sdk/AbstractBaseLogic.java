/*
 * Base class for the SDK logic modules that answer requests coming from Unity. It keeps the host
 * Activity given to initialize and a response listener, and sendUnityResponse serializes any
 * response object to JSON with Gson and passes it on with its request id. Subclasses override
 * handleGetData for synchronous string answers and handleUnityRequest for fire-and-forget
 * requests, and can hook into the empty activity lifecycle callbacks.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

public class AbstractBaseLogic {

    protected final String TAG = "Unity";
    protected SdkResponseListener mPlatformResponseListener;
    protected Activity mMainActivity;

    public void initialize(Activity activity) {
        this.mMainActivity = activity;
    }

    public void sendUnityResponse(String id, Object data) {
        String jsonString = new Gson().toJson(data);
        Log.i(TAG, "sdk sendUnityResponse: " + jsonString);
        // setGameResponseListener must be called before any response is sent, or the null listener
        // makes this line throw a NullPointerException.
        mPlatformResponseListener.sendUnityResponse(new SdkResponseData(id, jsonString));
    }

    public void setGameResponseListener(SdkResponseListener listener) {
        mPlatformResponseListener = listener;
    }

    public String handleGetData(SdkRequestData msg) { return null; }

    public void handleUnityRequest(SdkRequestData msg) {}

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent intent) {}

    public void onStart(Activity activity) {}

    public void onRestart(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onStop(Activity activity) {}

    public void onDestroy(Activity activity) {}

    public void onCreate(Activity activity) {}
}

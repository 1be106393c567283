/*
 * Hosts the Unity player and forwards each lifecycle callback to the SdkManager singleton, after
 * the matching super call. On creation it passes gameInfo.txt to FileUtils.copyAsset, asks
 * Firebase Messaging for a push token and gives it to PushManager, logs the signing-certificate
 * hashes, starts a sensor-driven listener that reports landscape rotation changes, lets SdkManager
 * initialise, and passes any launch URI to PushManager. onStop and onRestart also call the Unity
 * player's pause, resume and focus handlers directly. The orientationListener field is created in
 * onCreate and disabled in onDestroy, so onDestroy depends on onCreate having run.
 */
package com.zennerel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zennerel.sdk.SdkManager;
import com.zennerel.sdk.SdkProto;
import com.unity3d.player.UnityPlayerActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import helper.FileUtils;
import helper.PushManager;

public class MRActivity extends UnityPlayerActivity {

    protected final String logTag = "Unity";
    /**
     * Set by startOrientationListener during onCreate; onDestroy disables it without a null check.
     */
    protected OrientationEventListener orientationListener;

    /**
     * Called once from onCreate, before the orientation listener and SdkManager start.
     */
    private void setup() {
        FileUtils.copyAsset(this, "gameInfo.txt");
        registerPushToken();
        printHashKey();
    }

    private void registerPushToken() {
        // The token fetch is asynchronous, so the token may reach PushManager after onCreate has
        // returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                // On failure the exception is only logged and PushManager gets nothing; nothing
                // here retries.
                if (!task.isSuccessful()) {
                    Log.i(logTag, "FCM registration token failed", task.getException());
                    return;
                }
                // The listener is a raw type, so the result has to be cast to String.
                String token = (String) task.getResult();
                Log.i(logTag, "FCM registration token=" + token);
                PushManager.getInstance().onNewToken(token);
            }
        });
    }

    // Reports changes between the two landscape rotations to the SDK.
    private void startOrientationListener() {
        this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            // -1 matches none of the Surface rotation constants (0 to 3), so the first known
            // reading always counts as a change.
            int lastRotation = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is reported when the device lies flat; those readings are
                // ignored.
                if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // The sensor angle only triggers a check. The value sent comes from the
                    // display's current rotation, so a tilt that has not rotated the window sends
                    // nothing.
                    int rotation = MRActivity.this.getWindowManager().getDefaultDisplay().getRotation();
                    if (lastRotation != rotation) {
                        // Portrait rotations (ROTATION_0 and ROTATION_180) send nothing.
                        if (rotation == Surface.ROTATION_90) {
                            SdkManager.getInstance().sendResponse("OrientationRotation", new SdkProto.SdkOrientationRotation("LandscapeLeft"));
                        } else if (rotation == Surface.ROTATION_270) {
                            SdkManager.getInstance().sendResponse("OrientationRotation", new SdkProto.SdkOrientationRotation("LandscapeRight"));
                        }
                        // This is also updated for portrait rotations, so a sequence of 90, then
                        // 0, then 90 sends LandscapeLeft twice.
                        lastRotation = rotation;
                    }
                }
            }
        };
        // If no sensor can report orientation, the listener stays off and no rotation is ever
        // sent.
        if (this.orientationListener.canDetectOrientation() == true) {
            this.orientationListener.enable();
        } else {
            this.orientationListener.disable();
        }
    }

    // Logs the Base64 SHA-1 hash of each signing certificate.
    private void printHashKey() {
        try {
            // Without GET_SIGNATURES the signatures array is not filled in.
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                // A new digest is made for each signature so hashes do not mix. SHA-1 gives 20
                // bytes, which encode to 28 Base64 characters.
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                // Base64.DEFAULT ends the string with a newline.
                Log.i(logTag, "HashKey:" + Base64.encodeToString(instance.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Errors are logged and not rethrown, so onCreate continues.
            Log.e(logTag, "PrintHashKey", e);
        }
    }

    /**
     * Only onCreate calls this, with the launching intent. Later intents go to SdkManager through
     * onNewIntent.
     */
    protected void handleDeepLink(Intent intent) {
        // Intents without a data URI, such as a plain launcher start, are ignored.
        if (intent != null && intent.getData() != null) {
            Log.i(logTag, "handleDeepLink uri=" + intent.getDataString());
            PushManager.getInstance().onDeepLink(intent.getDataString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SdkManager.getInstance().onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setup();
        startOrientationListener();
        // Runs after setup and the listener have started. The launch URI is handled last.
        SdkManager.getInstance().onCreate(this);
        handleDeepLink(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.orientationListener.disable();
        SdkManager.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInstance().onPause(this);
    }

    // Also resumes the Unity player and gives it window focus.
    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.getInstance().onRestart(this);
        // Android follows onRestart with onStart and onResume, so the Unity player's onResume is
        // reached again from this class's onResume.
        super.onResume();
        super.onWindowFocusChanged(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().onStart(this);
    }

    // Pauses the Unity player and drops its window focus before stopping.
    @Override
    protected void onStop() {
        // Android has already called onPause before onStop, so the Unity player's pause handler
        // runs a second time here.
        super.onPause();
        super.onWindowFocusChanged(false);
        super.onStop();
        SdkManager.getInstance().onStop(this);
    }
}

/*
 * Hosts the Unity player and hooks platform events into the game's native bridges. On create it
 * enables edge-to-edge drawing around the display cutout, initializes GameContext, AndroidApi and
 * AndroidApiSdk, starts watching screen rotation, and requests an FCM token asynchronously. Later
 * lifecycle callbacks, activity results and permission results are forwarded to AndroidApi,
 * AndroidApiSdk or MacAddressProvider. The rotation listener created in onCreate is disabled again
 * in onDestroy.
 */
package com.pelranor.gamebase;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelranor.common.AndroidApi;
import com.pelranor.common.AndroidApiSdk;
import com.pelranor.common.GameContext;
import com.pelranor.common.NotchChecker;
import com.unity3d.player.UnityPlayerActivity;

import device.MacAddressProvider;

public class GameActivity extends UnityPlayerActivity
{
    public GameActivity() {
        super();
    }

    //屏幕旋转监听器
    protected OrientationEventListener orientationListener;

    // 刘海屏适配只执行一次
    boolean cutoutApplied = false;

    //屏幕旋转
    private void setupOrientationListener() {

        // 屏幕方向监听器
        orientationListener = new OrientationEventListener(GameActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
            // 设置保存上次屏幕方向的成员变量
            int nLastOrientation = -1;

            // Uses the sensor angle only to drop unknown readings. The reported side comes from
            // the display rotation, so a callback fires only after the screen has actually
            // rotated.
            @Override
            //手机的屏幕方向
            public void onOrientationChanged(int orientation) {

                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
                    return;

                //获取当前方向
                WindowManager windowManager = (WindowManager)GameActivity.this.getWindowManager();
                // Rotation is one of the Surface.ROTATION_* constants, not degrees, so it is
                // compared with those constants rather than with the sensor angle.
                int rotation = windowManager.getDefaultDisplay().getRotation();

                //只有方向发生改变时才发送监听
                if (nLastOrientation != rotation) {
                    // Only the two landscape rotations are reported. Portrait rotations still
                    // update the stored value, so 90, then 0, then 90 reports LandscapeLeft twice,
                    // while repeated 90 readings report it once.
                    if (rotation == Surface.ROTATION_90)
                    {
                        AndroidApiSdk.nativeCallBackRotationChanged("LandscapeLeft");
                    }
                    else if (rotation == Surface.ROTATION_270)
                    {
                        AndroidApiSdk.nativeCallBackRotationChanged("LandscapeRight");
                    }
                    nLastOrientation = rotation;
                }
            }
        };

        //启动监听器
        if (orientationListener.canDetectOrientation()) {
            // Devices without a usable orientation sensor leave the listener disabled, so no
            // rotation callbacks ever reach the native side.
            orientationListener.enable();
        }
        else {
            orientationListener.disable();
        }
    }

    //fcm令牌
    private void fetchFcmToken()
    {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the error is logged and SetFcmToken is never called for this
                        // launch.
                        if (!task.isSuccessful()) {
                            Log.i("Unity", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log
                        String msg = "Fetching FCM registration token="+token;
                        Log.i("Unity", msg);
                        AndroidApiSdk.SetFcmToken(token);
                    }
                });
    }

    /**
     * Cutout handling runs first, then the three bridges are initialized in this order.
     */
    private void initServices()
    {
        applyDisplayCutout();
        GameContext.init(this);
        AndroidApi.IniAndroidApi(this);
        AndroidApiSdk.Ini(this);
    }

    private void applyDisplayCutout() {
        // The flag is set even below API 28, so later calls do nothing on any version.
        if(cutoutApplied) return;

        cutoutApplied = true;

        int sdk = android.os.Build.VERSION.SDK_INT;
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        if(sdk >= Build.VERSION_CODES.P)
        {
            // Short-edges mode lets content extend into the cutout area on the short edges of the
            // screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            // The insets are handed to NotchChecker and returned unconsumed, so the rest of the
            // view hierarchy still receives them.
            View.OnApplyWindowInsetsListener listener = new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    NotchChecker.applyInsets(view, insets);
                    return insets;
                }
            };
            // The listener is attached to the window's root view, so inset changes such as those
            // on rotation reach NotchChecker too.
            getWindow().getDecorView().findViewById(android.R.id.content).getRootView().setOnApplyWindowInsetsListener(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AndroidApiSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //set before super.OnCreate
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // RGBX_8888 gives the window a 32-bit surface format without an alpha channel.
        getWindow().setFormat(PixelFormat.RGBX_8888);

        initServices();
        setupOrientationListener();
        fetchFcmToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener exists after onCreate has run, so this call relies on onCreate having
        // completed.
        orientationListener.disable();

        AndroidApi.onDestroy();
        AndroidApiSdk.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        AndroidApi.onPause();
        AndroidApiSdk.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.i("Unity", "UnityPlayerActivity:onRequestPermissionsResult  requestCode=" + requestCode);

        // Only request code 101 marks OS initialization as finished; results for every code still
        // go to AndroidApiSdk below.
        if(requestCode == 101) {
            AndroidApi.SetOsInitFinished();
        }

        AndroidApiSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The restart is forwarded with a null second argument before the base resume and focus
        // handling run.
        MacAddressProvider.onActivityRestart(this, null);
        super.onResume();
        super.onWindowFocusChanged(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AndroidApi.onResume();
        AndroidApiSdk.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // AndroidApi receives no start callback; only AndroidApiSdk is notified here.
        AndroidApiSdk.onStart();
    }

    @Override
    protected void onStop() {
        super.onPause();
        super.onWindowFocusChanged(false);

        super.onStop();
        // MacAddressProvider is told about the stop only after the base stop handling has
        // finished.
        MacAddressProvider.onActivityStop(this);
    }
}

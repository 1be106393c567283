/*
 * Common device and app queries for Unity, built on AbstractBaseLogic. handleGetData maps a
 * request id to a getter that returns a string right away. handleUnityRequest handles vibration
 * and the push-token request, which answers back through sendUnityResponse. Getters that use
 * mMainActivity need initialize to have been called first. The vibrator and the two predefined
 * vibration effects are created on first use and then cached.
 */
package com.zennerel.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Build;
import android.os.StatFs;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.Log;

import com.lanrelor.hypeup.HypeUpSDK;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import helper.PushManager;

public class CommonLogic extends AbstractBaseLogic{

    /**
     * Static, so every instance shares the effects, which are created lazily by the getters below.
     */
    protected static VibrationEffect g_HeavyVibration;
    protected static VibrationEffect g_LightVibration;

    protected Vibrator _vibrator;

    protected VibrationEffect GetHeavyVibration(){
        if(g_HeavyVibration == null){
            g_HeavyVibration = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
        }
        return g_HeavyVibration;
    }

    protected VibrationEffect GetLightVibration(){
        if(g_LightVibration == null){
            g_LightVibration = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
        }
        return g_LightVibration;
    }

    /**
     * Returns the client id from the imported SDK, or "0000" when that id is null or empty.
     */
    public String GetMacAddress() {
        String address = HypeUpSDK.getClientId();
        if (address != null && !address.isEmpty()){
            Log.i(TAG, "GetMacAddr: " + address);
            return address;
        }
        return "0000";
    }

    protected String GetOsApILevel() {
        String result = "" + android.os.Build.VERSION.SDK_INT;
        Log.i(TAG, "GetOsApILevel " + result);
        return result;
    }

    String GetOsVersion() {
        String result = android.os.Build.VERSION.RELEASE;
        // Caps the release string at 31 characters. Shorter values come back unchanged.
        if (result.length() > 31) {
            result = result.substring(0, 31);
        }
        return result;
    }

    public String GetSelfAppSign() {
        Context context = mMainActivity.getApplicationContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signing certificate is hashed. The result is its MD5 in lowercase
            // hex, or "" if the package lookup fails.
            Signature sign = signs[0];
            return encryptionMD5(sign.toByteArray());
        } catch (NameNotFoundException e) {
            Log.e(TAG, "getSignMd5Str failed");
        }
        return "";
    }

    public String GetSelfPackageName() {
        return mMainActivity.getPackageName();
    }

    String GetVersionCode() {
        String version = "0";
        try {
            PackageInfo packInfo = mMainActivity.getPackageManager().getPackageInfo(mMainActivity.getPackageName(), 0);
            version = "" + packInfo.versionCode;
        } catch (NameNotFoundException e) {
            Log.e(TAG, "GetVersionCode failed!", e);
        }
        return version;
    }

    public String GetWritableBlockSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // Free bytes equal the block size times the available blocks. For example, 4096 × 1000
            // gives "4096000".
            return "" + (blockSize * availableBlocks);
        } catch (Exception e) {
            Log.e(TAG, "getAvailableStorageBytes failed!", e);
        }
        // Any failure, such as a path that does not exist, returns "-1".
        return "-1";
    }

    void Vibrate(String milliseconds) {
        if (milliseconds != null && milliseconds.length() > 0) {
            // The input is a list of durations split on "#". parseLong runs outside the try, so a
            // non-numeric part throws to the caller.
            String[] nums = milliseconds.split("#");
            long[] times = new long[nums.length];
            for (int ii = 0; ii < nums.length; ii++) {
                times[ii] = Long.parseLong(nums[ii]);
            }

            try {
                Vibrator vibrator = getVibrator();
                // Splitting "#" gives an empty array, so the duration falls back to 0 when there
                // are no parts.
                long t0 = nums.length >= 1 ? times[0] : 0;
                if (vibrator.hasVibrator()) {
                    // From API 29 on, durations are ignored. Only the exact string "20" picks the
                    // heavy click and every other input gives a tick, so "20#50" ticks. Older
                    // versions vibrate for the first duration only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if ("20".equalsIgnoreCase(milliseconds)) {
                            vibrator.vibrate(GetHeavyVibration());
                        } else {
                            vibrator.vibrate(GetLightVibration());
                        }
                    } else {
                        vibrator.vibrate(t0);
                    }
                } else {
                    Log.i(TAG, "Vibrate hasVibrator failed!");
                }
            } catch (Exception e) {
                Log.e(TAG, "Vibrate Exception Vibrator", e);
            }
        }
    }

    public String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            // Each byte becomes two hex digits. Single-digit values get a leading "0", so 0x0A
            // becomes "0a". If MD5 is unavailable, the result is "".
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "encryptionMD5 failed!");
        }
        return md5StrBuff.toString();
    }

    protected Vibrator getVibrator(){
        if(_vibrator != null){
            return _vibrator;
        }
        Vibrator vibrator;
        // API 31 and later get the default vibrator through VibratorManager. Either result is
        // cached in _vibrator for later calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) mMainActivity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        _vibrator = vibrator;
        return _vibrator;
    }

    @Override
    public String handleGetData(SdkRequestData msg) {
        String result;
        if ("GetVersionCode".equals(msg.id)) {
            result = GetVersionCode();
        } else if ("GetOsVersion".equals(msg.id)) {
            result = GetOsVersion();
        } else if ("GetMacAddress".equals(msg.id)) {
            result = GetMacAddress();
        } else if ("GetSelfPackageName".equals(msg.id)) {
            result = GetSelfPackageName();
        } else if ("GetSelfAppSign".equals(msg.id)) {
            result = GetSelfAppSign();
        } else if ("GetOsApILevel".equals(msg.id)) {
            result = GetOsApILevel();
        } else if ("GetWritableBlockSize".equals(msg.id)) {
            result = GetWritableBlockSize(msg.data);
        }else {
            result = null;
        }
        return result;
    }

    @Override
    public void handleUnityRequest(SdkRequestData msg) {
        if ("Vibrate".equals(msg.id)) {
            Vibrate(msg.data);
        }
        else if("GetFcmToken".equals(msg.id)) {
            String token = PushManager.getInstance().getToken();
            sendUnityResponse(msg.id, new SdkProto.SdkGetDataResponse(token));
        }
    }

}

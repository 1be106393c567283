/*
 * Checks the device, app, token and vibration queries that SdkManager answers, on the app
 * AppTestBase boots. Synchronous values come through get, and callback answers through send
 * followed by await. Each test sets Robolectric statics first, such as StatFs stats, Build.VERSION
 * fields or vibrator state, and then makes the call that reads them.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.VibratorManager;
import android.os.vibrator.PrebakedSegment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.orion.client.ClientIdProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class CommonLogicTest extends AppTestBase {

    @Test
    public void deviceAndAppInfo() {
        // GetOsVersion and GetOsApILevel read Build.VERSION, so these expected values are tied to
        // the SDK level Robolectric runs at: API 35, release 15.
        assertEquals("1", get("GetVersionCode", ""));
        assertEquals("15", get("GetOsVersion", ""));
        assertEquals("35", get("GetOsApILevel", ""));
        assertEquals("com.zennerel", get("GetSelfPackageName", ""));
    }

    @Test
    public void selfAppSignIsMd5OfFirstCertificate() {
        // md5 of the certificate bytes 30 82 01 a2 a0 03 02 01 that AppTestBase installs
        assertEquals("f5748b5f712748eccd3d3b71a9d0b3a7", get("GetSelfAppSign", ""));
    }

    @Test
    public void macAddressIsOrionClientIdOr0000() {
        String clientId = ClientIdProvider.getInstance().getClientId();
        assertTrue(clientId, clientId.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals(clientId, get("GetMacAddress", ""));
        // Clearing HypeUpSDK.mInited makes GetMacAddress answer "0000" instead of the client id,
        // so the id is given only while the SDK counts as initialized.
        HypeUpSDK.mInited = 0;
        assertEquals("0000", get("GetMacAddress", ""));
    }

    @Test
    public void writableBlockSize() {
        // registerStats takes the path, block count, free blocks and available blocks. The
        // expected 4096 * 1000 means the answer is available blocks times a 4096-byte block. A
        // null path answers -1.
        ShadowStatFs.registerStats("/data/game", 2000, 1500, 1000);
        assertEquals("" + 4096L * 1000, get("GetWritableBlockSize", "/data/game"));
        assertEquals("-1", get("GetWritableBlockSize", null));
    }

    @Test
    public void fcmTokenIsFirebaseToken() throws Exception {
        // getResult is called without waiting, so the test relies on the token task being complete
        // already. The answer wraps the token as {"data":token}.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertFalse(token.isEmpty());
        send("GetFcmToken", "");
        assertEquals("{\"data\":\"" + token + "\"}", await("GetFcmToken"));
    }

    @Test
    public void osVersionCappedAt31Characters() {
        // The release string is 32 characters long (7 for "15.0.0-" plus 25 letters). The answer
        // keeps the first 31, which drops the trailing y.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "15.0.0-abcdefghijklmnopqrstuvwxy");
        assertEquals("15.0.0-abcdefghijklmnopqrstuvwx", get("GetOsVersion", ""));
    }

    @Test
    public void vibrateRules() {
        ShadowVibrator vibrator = shadowOf(((VibratorManager) activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator());
        // A lone 20 plays the heavy-click effect, while 20#50 plays the tick effect, so the part
        // after # changes which effect is chosen. Sending 20 and then 21 leaves a tick as the
        // recorded effect.
        send("Vibrate", "20");
        assertEquals(VibrationEffect.EFFECT_HEAVY_CLICK, playedEffect());
        send("Vibrate", "20#50");
        assertEquals(VibrationEffect.EFFECT_TICK, playedEffect());
        send("Vibrate", "20");
        send("Vibrate", "21");
        assertEquals(VibrationEffect.EFFECT_TICK, playedEffect());

        // After the reset, three inputs must each leave the vibrator still: an empty amount, a
        // part after # that is not a number, and a device reporting no vibrator. For the
        // non-number, the NumberFormatException reaches the caller of send.
        ShadowVibrator.reset();
        send("Vibrate", "");
        assertFalse(vibrator.isVibrating());
        assertThrows(NumberFormatException.class, () -> send("Vibrate", "20#x"));
        assertFalse(vibrator.isVibrating());
        vibrator.setHasVibrator(false);
        send("Vibrate", "20");
        assertFalse(vibrator.isVibrating());
        vibrator.setHasVibrator(true);

        // With SDK_INT set to P (API 28), 30#50 vibrates for a plain duration of 30 ms.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        send("Vibrate", "30#50");
        assertEquals(30, vibrator.getMilliseconds());
    }

    /**
     * Reads ShadowVibrator's private list of played segments by reflection and returns the effect
     * id of the first one. The cast fails unless that segment is a prebaked effect.
     */
    private static int playedEffect() {
        List<?> segments = ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
        return ((PrebakedSegment) segments.get(0)).getEffectId();
    }
}

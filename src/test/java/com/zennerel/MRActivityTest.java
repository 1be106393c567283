/*
 * Launches MRActivity through AppTestBase with a deep-link VIEW intent, then checks its start-up
 * work and what it sends back. Messages to the game are exchanged by id through send, get, await
 * and responses. Lines the local test server receives, such as "handleMsg ..." and "event <name>
 * <json>", arrive asynchronously, so tests poll them with awaitLines. The tests cover the
 * gameInfo.txt copy, the push token reply, the SDK init order and appStart payload, refusal of a
 * second init, landscape rotation messages, the kept launch link, and switch events around
 * background and foreground.
 */
package com.zennerel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.Surface;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.core.config.ReunionConfig;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.core.config.ServerMode;
import com.lanrelor.hypeup.core.constant.Region;
import com.zennerel.sdk.AppTestBase;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import helper.FileUtils;

public class MRActivityTest extends AppTestBase {

    /**
     * This link launches the activity, and the deferred link query must keep returning it.
     */
    private static final String LAUNCH_LINK = "zennerel://open?campaign=spring";

    @Override
    protected Intent launchIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LAUNCH_LINK));
    }

    /**
     * Polls up to 50 times with idle(100) between, about five seconds of looper time. It returns
     * the lines whether or not done ever held, so callers make their own assertions afterwards.
     */
    private List<String> awaitLines(Predicate<List<String>> done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.test(server.received()); i++) {
            idle(100);
        }
        return server.received();
    }

    // "<event name> <switchMethod>" of each switch event enqueued at or after the given time.
    private static List<String> switchesSince(List<String> lines, long since) {
        List<String> switches = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith("event #switch")) {
                // A limit of 3 keeps the JSON payload whole even if it contains spaces: parts[1]
                // is the event name and parts[2] the JSON.
                String[] parts = line.split(" ", 3);
                try {
                    JSONObject event = new JSONObject(parts[2]).getJSONObject("event");
                    // Only switch events timed at or after since count, so events sent before the
                    // lifecycle calls under test are ignored.
                    if (event.getLong("switchTime") >= since) {
                        switches.add(parts[1] + " " + event.getString("switchMethod"));
                    }
                } catch (JSONException e) {
                    // A malformed payload fails the test with the offending line as its message.
                    throw new AssertionError(line, e);
                }
            }
        }
        return switches;
    }

    @Test
    public void startCopiesGameInfoStoresPushTokenInitsSdkAndReportsAppStart() throws Exception {
        byte[] asset;
        try (InputStream in = activity.getAssets().open("gameInfo.txt")) {
            asset = in.readAllBytes();
        }
        File copy = new File(activity.getFilesDir(), "gameInfo.txt");
        // The activity has already copied the asset into filesDir during start. Overwriting that
        // copy with "stale" and calling copyAsset again shows that an existing file is replaced,
        // not skipped.
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
        Files.write(copy.toPath(), "stale".getBytes());
        FileUtils.copyAsset(activity, "gameInfo.txt");
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));

        send("GetFcmToken", "");
        // The reply is a JSON object holding the Firebase token under "data".
        assertEquals(new JSONObject().put("data", FirebaseMessaging.getInstance().getToken().getResult()).toString(),
                await("GetFcmToken"));

        // lastIndexOf returns -1 when a line is absent. So the wait ends only once a "handleMsg 1
        // ret 1000" line follows the last "handleMsg 2 ret 1000" line and an appStart event has
        // arrived.
        List<String> lines = awaitLines(l -> l.lastIndexOf("handleMsg 1 ret 1000") > l.lastIndexOf("handleMsg 2 ret 1000")
                && l.stream().anyMatch(s -> s.startsWith("event #appStart ")));
        assertTrue(lines.toString(), lines.lastIndexOf("handleMsg 1 ret 1000") > lines.lastIndexOf("handleMsg 2 ret 1000"));
        assertTrue(HypeUpSDK.isInit());
        List<String> appStarts = lines.stream().filter(s -> s.startsWith("event #appStart ")).collect(Collectors.toList());
        // Exactly one appStart is expected, with logRn and debug at 0, a positive openTime, and cp
        // carrying the app id, version, package and "-500" as cpUserId.
        assertEquals(1, appStarts.size());
        JSONObject payload = new JSONObject(appStarts.get(0).substring("event #appStart ".length()));
        assertEquals("#appStart", payload.getString("eventName"));
        assertEquals(0, payload.getInt("logRn"));
        assertEquals(0, payload.getInt("debug"));
        assertTrue(payload.getJSONObject("event").getLong("openTime") > 0);
        JSONObject cp = payload.getJSONObject("cp");
        assertEquals("1001", cp.getString("#appId"));
        assertEquals("1.0", cp.getString("#appVer"));
        assertEquals("com.zennerel", cp.getString("packageName"));
        assertEquals("-500", cp.getString("#cpUserId"));
    }

    @Test
    public void hypeUpInitIsRefusedOnceDone() {
        assertTrue(HypeUpSDK.isInit());
        String url = SDKConfig.SERVER_URL;
        // A second init, even with debug mode 1, must leave SERVER_URL unchanged and SERVER_MODE
        // at PROD.
        HypeUpSDK.init(activity, new ReunionConfig.builder().initDebugMode(1).initRegion(Region.NAC).build());
        assertEquals(url, SDKConfig.SERVER_URL);
        assertEquals(ServerMode.PROD, SDKConfig.SERVER_MODE);
    }

    @Test
    public void landscapeRotationChangesAreSentOnce() throws Exception {
        // Each reading pairs a display rotation with the angle passed to the listener. responses
        // is cleared first, so only replies to these seven readings are counted. The readings
        // include a -1 angle and a portrait one, and they must yield exactly the four landscape
        // messages below, with ROTATION_90 sent as LandscapeLeft and ROTATION_270 as
        // LandscapeRight.
        int[][] readings = {
                {Surface.ROTATION_90, 80}, {Surface.ROTATION_90, 95}, {Surface.ROTATION_270, -1},
                {Surface.ROTATION_270, 270}, {Surface.ROTATION_0, 0}, {Surface.ROTATION_270, 265},
                {Surface.ROTATION_90, 90}};
        responses.clear();
        for (int[] reading : readings) {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(reading[0]);
            activity.orientationListener.onOrientationChanged(reading[1]);
        }
        List<String> sent = responses.stream().filter(r -> "OrientationRotation".equals(r.id))
                .map(r -> r.data).collect(Collectors.toList());
        assertEquals(List.of("{\"orientation\":\"LandscapeLeft\"}", "{\"orientation\":\"LandscapeRight\"}",
                "{\"orientation\":\"LandscapeRight\"}", "{\"orientation\":\"LandscapeLeft\"}"), sent);
    }

    @Test
    public void launchDeepLinkIsAnsweredAndLaterIntentsDoNotReplaceIt() throws Exception {
        assertEquals(LAUNCH_LINK, get("GetFbDeferredAppLink", ""));
        // A new VIEW intent delivered to the running activity must not replace the link stored at
        // launch.
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zennerel://other")));
        assertEquals(LAUNCH_LINK, get("GetFbDeferredAppLink", ""));
    }

    @Test
    public void backgroundAndForegroundSendOneSwitchOutThenOneSwitchIn() throws Exception {
        long since = System.currentTimeMillis();
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // The full pause, stop, restart, start, resume cycle is expected to yield exactly one
        // switchOut tagged onPause and one switchIn tagged onResume, so onStop and onStart add
        // none.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        awaitLines(l -> switchesSince(l, since).contains("#switchIn onResume"));
        List<String> switches = switchesSince(server.received(), since);
        assertEquals(List.of("#switchOut onPause", "#switchIn onResume"), switches);
    }
}

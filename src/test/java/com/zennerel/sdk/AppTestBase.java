package com.zennerel.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.lanrelor.hypeup.HypeUpSDK;
import com.zennerel.MRActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.HypeUpServerStandIn;

/**
 * Boots the app as the game does: the server stand-in on the configured port, MRApplication and
 * MRActivity, then SdkManager.initialize with a callback that keeps every response. Each test
 * class runs in a JVM of its own (pom.xml), since the SDKs keep process-wide state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static HypeUpServerStandIn server;
    protected MRActivity activity;
    /** Where received() and event() start reading the server's lines; moved past each match. */
    protected int mark;
    protected final List<SdkResponseData> responses = new CopyOnWriteArrayList<>();

    @Before
    public void boot() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = new HypeUpServerStandIn(configuredPort(app));
            server.start();
        }
        signApp(app);
        activity = Robolectric.buildActivity(MRActivity.class, launchIntent()).setup().get();
        SdkManager.getInstance().initialize(activity, this::onResponse);
        idle(1000);
        mark = server.received().size();
    }

    // An installed app always carries its signing certificate; Robolectric's package has none.
    static void signApp(android.app.Application app) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("308201a2a0030201")};
    }

    // The server's port is the one the app's own setting names.
    static int configuredPort(android.app.Application app) throws Exception {
        try (InputStream in = app.getAssets().open("hypeup_config.json")) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return URI.create(config.getJSONObject("appConfig").getJSONObject("requestUrl").getString("NAC")).getPort();
        }
    }

    protected void onResponse(SdkResponseData response) {
        responses.add(response);
    }

    // A new app process would start with none of the previous one's SDK state.
    @After
    public void shutDown() {
        SdkManager.mSdkManager = null;
        HypeUpSDK.mInited = 0;
        HypeUpSDK.mServerInited = 0;
    }

    protected Intent launchIntent() {
        return new Intent(Intent.ACTION_MAIN);
    }

    /** The next line the server logs from mark on that starts with this prefix (5 s at most). */
    protected String received(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<String> lines = server.received();
            for (int j = mark; j < lines.size(); j++) {
                if (lines.get(j).startsWith(prefix)) {
                    mark = j + 1;
                    return lines.get(j);
                }
            }
            idle(50);
        }
        throw new AssertionError("server never received " + prefix);
    }

    /** The payload of the next Orion event with this name the server receives. */
    protected JSONObject event(String name) throws Exception {
        String prefix = "event " + name + " ";
        return new JSONObject(received(prefix).substring(prefix.length()));
    }

    /** The next activity the app started (implicit intents included), or null. */
    protected Intent started() {
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    protected void onStarted(Intent intent) {
    }

    private void returnResult(Intent intent) {
        Class<? extends android.app.Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ShadowActivity started = shadowOf(Robolectric.buildActivity(type, intent).setup().get());
        shadowOf(activity).receiveResult(intent, started.getResultCode(), started.getResultIntent());
    }

    protected void send(String id, String data) {
        SdkManager.getInstance().sendSdkRequest(id, data, null);
    }

    protected String get(String id, String data) {
        return SdkManager.getInstance().getData(id, data, null);
    }

    /** Runs the app until a response with this id arrives (5 s at most) and returns its json. */
    protected String await(String id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(0);
            for (SdkResponseData response : responses) {
                if (id.equals(response.id)) {
                    responses.remove(response);
                    return response.data;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("no response " + id, null);
        return null;
    }

    /**
     * Runs the main looper for about this many milliseconds of real time, while background requests
     * come back, and plays the OS for activities started for a result.
     */
    protected void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric lists every start from the activity here; a plain startActivity has
            // request code -1 and gets no result.
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            if (forResult != null) {
                onStarted(forResult.intent);
                if (forResult.requestCode >= 0 && forResult.intent.getComponent() != null) {
                    returnResult(forResult.intent);
                }
                continue;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}

package com.zennerel.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennerel.MRActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.HypeUpServerStandIn;

/**
 * The host example: does the game's C# side's part and no more. Starts the server stand-in, boots
 * MRApplication and MRActivity, initializes SdkManager with a callback that prints every response,
 * then runs the request file named by -Drequests ("send <id> <data>" / "get <id> <data>").
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private MRActivity activity;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        HypeUpServerStandIn server = new HypeUpServerStandIn(configuredPort());
        server.start();
        try {
            signApp();
            activity = Robolectric.buildActivity(MRActivity.class).setup().get();
            SdkManager.getInstance().initialize(activity,
                    response -> System.out.println("<< " + response.id + " " + response.data));
            idle();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")))) {
                String[] parts = line.trim().split(" ", 3);
                if (parts.length < 2 || parts[0].startsWith("#")) {
                    continue;
                }
                String data = parts.length > 2 ? parts[2] : "";
                System.out.println(">> " + line.trim());
                if ("get".equals(parts[0])) {
                    System.out.println("<< get " + parts[1] + " = " + SdkManager.getInstance().getData(parts[1], data, null));
                } else {
                    SdkManager.getInstance().sendSdkRequest(parts[1], data, null);
                }
                idle();
            }
        } finally {
            server.stop();
        }
    }

    // An installed app always carries its signing certificate; Robolectric's package has none.
    private static void signApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("308201a2a0030201")};
    }

    // The server's port is the one the app's own setting names.
    private static int configuredPort() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("hypeup_config.json")) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return URI.create(config.getJSONObject("appConfig").getJSONObject("requestUrl").getString("NAC")).getPort();
        }
    }

    // Runs the main looper while the app's background requests come back, and plays the OS for
    // the activities the app starts.
    private void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            if (forResult != null) {
                returnResult(forResult);
            }
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("activity started: " + started);
            }
            Thread.sleep(50);
        }
    }

    private void returnResult(ShadowActivity.IntentForResult forResult) {
        Intent intent = forResult.intent;
        System.out.println("activity started for result " + forResult.requestCode + ": " + intent);
        try {
            Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class);
            ShadowActivity started = shadowOf(Robolectric.buildActivity(type, intent).setup().get());
            shadowOf(activity).receiveResult(intent, started.getResultCode(), started.getResultIntent());
        } catch (ClassNotFoundException e) {
            System.out.println("no such activity here: " + intent.getComponent());
        }
    }
}

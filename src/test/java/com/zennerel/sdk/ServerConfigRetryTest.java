/*
 * Boots MRActivity and SdkManager with nothing listening on the configured port and checks that
 * HypeUpSDK still reports not initialized after a retry window. It then starts HypeUpServerStandIn
 * on that port and expects the next retry to initialize it, with two handleMsg requests arriving
 * in order.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.core.constant.InitStatus;
import com.zennerel.MRActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import server.HypeUpServerStandIn;

/**
 * ScheduleTask's server config retry. Boots the app while the server is not yet reachable, so
 * AppTestBase (which starts the server first) is not used.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigRetryTest {

    /**
     * Stays null if the test fails before starting it, which stopServer allows for.
     */
    private HypeUpServerStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    // Lets background replies arrive for this long, then moves the main looper's clock past the retry delay.
    private static void runFor(long millis, Duration advance) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(advance);
    }

    @Test
    public void serverConfigIsAskedAgainUntilTheServerAnswers() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppTestBase.signApp(app);
        MRActivity activity = Robolectric.buildActivity(MRActivity.class).setup().get();
        SdkManager.getInstance().initialize(activity, response -> { });
        // The first pass lets the failed request finish and jumps the clock past the retry delay;
        // the second gives the retried request time to run.
        runFor(1000, Duration.ofSeconds(5));
        runFor(1000, Duration.ZERO);
        assertEquals(InitStatus.INIT_NO.getCode(), HypeUpSDK.mServerInited);

        server = new HypeUpServerStandIn(AppTestBase.configuredPort(app));
        server.start();
        // A short wait, then the five second jump, so the retry goes out after the server is up.
        runFor(200, Duration.ofSeconds(5));
        runFor(1500, Duration.ZERO);
        assertEquals(InitStatus.INIT_YES.getCode(), HypeUpSDK.mServerInited);
        // Only handleMsg lines count, and handleMsg 2 is expected before handleMsg 1.
        assertEquals(Arrays.asList("handleMsg 2 ret 1000", "handleMsg 1 ret 1000"), server.received().stream()
                .filter(line -> line.startsWith("handleMsg")).collect(Collectors.toList()));
    }
}

/*
 * Checks how SdkManager dispatches ids through AppTestBase's get and send helpers: ids that no
 * logic answers give an empty string and queue no response, get takes the first answer among the
 * added logics, and send reaches each added logic.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SdkManagerTest extends AppTestBase {

    @Test
    public void unhandledIdsGetEmptyAnswerOrNone() throws Exception {
        responses.clear();
        assertEquals("", get("NoSuchId", "x"));
        // Ids are compared case-sensitively here: lowercase getVersionCode is expected to give an
        // empty answer, unlike GetVersionCode in the next test.
        assertEquals("", get("getVersionCode", ""));
        send("NoSuchId", "x");
        send("showRewardedVideo", "main");
        idle(300);
        assertTrue(responses.toString(), responses.isEmpty());
    }

    @Test
    public void getDataFirstAnswerWinsAndRequestsReachEveryLogic() {
        List<String> seen = new ArrayList<>();
        SdkManager.getInstance().AddSdkLogicImpl(new AbstractBaseLogic() {
            @Override
            public String handleGetData(SdkRequestData msg) {
                return msg.id.equals("Probe") ? "" : "late " + msg.id;
            }

            @Override
            public void handleUnityRequest(SdkRequestData msg) {
                seen.add(msg.id);
            }
        });
        SdkManager.getInstance().AddSdkLogicImpl(new AbstractBaseLogic() {
            @Override
            public String handleGetData(SdkRequestData msg) {
                return "last";
            }
        });
        assertEquals("1", get("GetVersionCode", ""));
        assertEquals("1", get("GetUserConsent", ""));
        assertEquals("late NoSuchId", get("NoSuchId", ""));
        // An empty string from the first added logic is still expected to win over the later
        // logic's "last".
        assertEquals("", get("Probe", ""));
        send("Vibrate", "");
        send("HideBannerAd", "");
        assertEquals(List.of("Vibrate", "HideBannerAd"), seen);
    }
}

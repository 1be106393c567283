/*
 * Tests AfSdkLogic's static attribution state by calling its conversion listener directly and
 * reading back through its static getters, and checks event parameters through the AppsFlyer log
 * lines. The status reads "0" with no data, "1" after conversion success and "2" after conversion
 * failure. Campaign data merges the conversion map with the open attribution map, where
 * attribution fills only the values that conversion left null.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AfSdkLogicTest {

    @Before
    public void noDataYet() {
        // The maps and debug info are static, so they are reset before each test or results would
        // leak between tests.
        AfSdkLogic._appsflyerConversionDataMap = null;
        AfSdkLogic._appsflyerAttributeDataMap = null;
        AfSdkLogic.g_DebugInfo = new AfSdkLogic.AfSdkMessage();
    }

    @Test
    public void conversionDataFallsBackToEmptyAndToAttributionOnlyForNullValues() {
        // With no data, every lookup gives "" and the status "0".
        assertEquals("", AfSdkLogic.GetAppsflyerConversionData("af_status"));
        assertEquals("0", AfSdkLogic.GetAppsflyerConversionStatus());

        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("campaign", 7);
        // Null values read back as "", and the Integer 7 reads back as "7".
        conversion.put("media_source", null);
        conversion.put("af_channel", null);
        AfSdkLogic.g_ConversionListener.onConversionDataSuccess(conversion);
        assertEquals("Non-organic", AfSdkLogic.GetAppsflyerConversionData("af_status"));
        assertEquals("7", AfSdkLogic.GetAppsflyerConversionData("campaign"));
        assertEquals("", AfSdkLogic.GetAppsflyerConversionData("media_source"));

        Map<String, String> attribution = new HashMap<>();
        attribution.put("media_source", "fb_ads");
        attribution.put("af_siteid", "site9");
        attribution.put("af_channel", null);
        AfSdkLogic.g_ConversionListener.onAppOpenAttribution(attribution);
        // mediaSource is "fb_ads" because the conversion value was null. afChannel stays ""
        // because both maps hold null.
        assertEquals("{\"compaign\":\"7\",\"mediaSource\":\"fb_ads\",\"afStatus\":\"Non-organic\",\"afChannel\":\"\",\"campaign\":\"7\",\"afSiteId\":\"\"}",
                new HypeupLogic().GetCampaignData());
        assertEquals("1", AfSdkLogic.GetAppsflyerConversionStatus());
        // A successful conversion leaves the debug info empty.
        assertEquals("", AfSdkLogic.GetAppsflyerConversionDebugInfo());
    }

    @Test
    public void conversionFailureIsReportedWithItsMessage() {
        // An attribution failure alone leaves the debug info empty. A conversion failure sets
        // status 2 and fills the debug JSON with its message, while the conversion data stays "".
        AfSdkLogic.g_ConversionListener.onAttributionFailure("no link");
        assertEquals("", AfSdkLogic.GetAppsflyerConversionDebugInfo());
        AfSdkLogic.g_ConversionListener.onConversionDataFail("timeout");
        assertEquals("2", AfSdkLogic.GetAppsflyerConversionStatus());
        assertEquals("{\"error\":true,\"startCode\":0,\"startError\":\"\",\"conversionDataFail\":\"timeout\",\"status\":2,\"status2\":2}",
                AfSdkLogic.GetAppsflyerConversionDebugInfo());
        assertEquals("", AfSdkLogic.GetAppsflyerConversionData("af_status"));
    }

    @Test
    public void eventValuesGetTimeOnlyWithoutAMapAndRevenueInDollars() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> purchase = new HashMap<>();
        // Revenue 199 is written into the given map as 1.99 with currency USD. The call adds no
        // AppsFlyer log line, since only the three calls below appear there.
        AfSdkLogic.reportEventInfullSuccess(app, "A1", 5L, "gems", "Gems", 199, purchase, false);
        assertEquals(1.99, (double) purchase.get("af_revenue"), 0);
        assertEquals("USD", purchase.get("af_currency"));
        // With a null map, only eventTime=42 is sent. A given map is sent as it is without
        // eventTime, and login sends loginTime and cpUserId without eventTime.
        AfSdkLogic.reportEventCustom(app, "opened", 42L, null, true);
        AfSdkLogic.reportEventCustom(app, "tapped", 42L, new HashMap<>(Map.of("k", "v")), true);
        AfSdkLogic.reportEventLogin(app, "u1", "Neo", 100, 43L, null, true);
        List<String> sent = ShadowLog.getLogsForTag("AppsFlyer").stream().map(item -> item.msg).collect(Collectors.toList());
        assertEquals(3, sent.size());
        assertEquals("logEvent opened {eventTime=42}", sent.get(0));
        assertEquals("logEvent tapped {k=v}", sent.get(1));
        assertTrue(sent.get(2), sent.get(2).startsWith("logEvent login_game ") && sent.get(2).contains("loginTime=43")
                && sent.get(2).contains("cpUserId=u1") && !sent.get(2).contains("eventTime"));
    }
}

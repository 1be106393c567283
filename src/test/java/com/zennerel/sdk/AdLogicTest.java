/*
 * Drives ad handling through AppTestBase's send, get and await, using message ids such as InitAd,
 * ShowRewardedVideo, ShowInterstitialAd, ShowBannerAd, OpenLogAdRevenue and GetFirstAdRevenue.
 * Tests check the JSON replies and the ShadowLog lines recorded under the AppLovin, AppsFlyer and
 * Firebase tags. Loads finish while the looper idles, so tests call idle(50) between InitAd and a
 * show. await takes replies out of responses, so an empty responses afterwards means nothing
 * further was sent. Revenue values seen are 0.012 for rewarded, 0.006 for interstitial and 4.0E-4
 * for banner.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

public class AdLogicTest extends AppTestBase {

    /**
     * Reply to a rewarded show when no rewarded ad is loaded: result -1 with an empty unit and
     * network.
     */
    private static final String NOT_READY =
            "{\"result\":-1,\"msg\":\"Reward video not ready\",\"adUnit\":\"\",\"errorCode\":0,\"revenue\":0.0,\"network\":\"\"}";

    @Test
    public void userConsentWithoutPrivacyOptions() {
        // When no privacy options apply, consent reads as "1".
        assertEquals("1", get("GetUserConsent", ""));
    }

    @Test
    public void initAdThenRewardedVideo() throws Exception {
        // InitAd is sent twice, yet the final checks expect one AppLovinSdk log entry and one
        // setHasUserConsent true.
        send("InitAd", "");
        send("InitAd", "");
        idle(50);
        // After the idle the rewarded ad is loaded, so the reply carries its unit, revenue 0.012
        // and network.
        send("ShowRewardedVideo", "main");
        assertEquals("{\"result\":1,\"msg\":\"Show ad success\",\"adUnit\":\"YOUR_REWARDED_AD_UNIT_ID\",\"errorCode\":0,"
                + "\"revenue\":0.012,\"network\":\"AppLovin\"}", await("ShowRewardedVideo"));
        assertEquals("[setHasUserConsent true]", logs("AppLovinPrivacySettings", "setHasUserConsent"));
        assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size());
    }

    @Test
    public void showsAnswerNotReadyUntilAnAdIsLoaded() throws Exception {
        // Without InitAd, both shows answer not ready. The interstitial reply has its own message
        // and no errorCode or network field.
        send("ShowRewardedVideo", "main");
        send("ShowInterstitialAd", "main");
        assertEquals(NOT_READY, await("ShowRewardedVideo"));
        assertEquals("{\"result\":-1,\"msg\":\"Reward video not available\",\"adUnit\":\"\",\"revenue\":0.0}", await("ShowInterstitialAd"));
        idle(50);
        // After the idle, two back-to-back shows get one not-ready reply and one success. After a
        // further idle, another show succeeds again.
        send("ShowRewardedVideo", "main");
        send("ShowRewardedVideo", "main");
        assertEquals(NOT_READY, await("ShowRewardedVideo"));
        assertEquals(1, new JSONObject(await("ShowRewardedVideo")).getInt("result"));
        idle(50);
        send("ShowRewardedVideo", "main");
        assertEquals(1, new JSONObject(await("ShowRewardedVideo")).getInt("result"));
    }

    @Test
    public void interstitialAd() throws Exception {
        send("InitAd", "");
        idle(50);
        send("ShowInterstitialAd", "level_end");
        // A successful interstitial reply has an empty msg and adUnit and revenue 0.0, unlike the
        // rewarded reply.
        assertEquals("{\"result\":1,\"msg\":\"\",\"adUnit\":\"\",\"revenue\":0.0}", await("ShowInterstitialAd"));
    }

    @Test
    public void bannerShowAndHide() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Hiding before any show sends nothing.
        send("HideBannerAd", "");
        idle(50);
        assertTrue(responses.isEmpty());

        send("ShowBannerAd", "");
        assertEquals("{\"visible\":true}", await("BannerAdVisible"));
        assertEquals("{\"type\":2,\"revenue\":4.0E-4}", await("AdRevenueResponse"));
        // The banner is the last child of the content view: a MaxAdView, full width, 50 high, at
        // the bottom.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof MaxAdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(50, params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // A second show while the banner is visible sends no reply.
        send("ShowBannerAd", "");
        idle(50);
        assertTrue(responses.isEmpty());

        send("HideBannerAd", "");
        assertEquals("{\"visible\":false}", await("BannerAdVisible"));
        // Hiding detaches the view. Showing again re-attaches the same view and sends visible true
        // but no new revenue reply, and MaxAdView logs only once in all.
        assertNull(banner.getParent());

        send("ShowBannerAd", "");
        assertEquals("{\"visible\":true}", await("BannerAdVisible"));
        assertEquals(content, banner.getParent());
        idle(50);
        assertTrue(responses.toString(), responses.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("MaxAdView").size());
    }

    @Test
    public void adRevenueLoggedOnlyAfterOpenLogAdRevenue() throws Exception {
        // Before OpenLogAdRevenue, revenue goes only to the game as AdRevenueResponse (type 1 for
        // interstitial) and nothing is logged under AppsFlyer or FirebaseAnalytics.
        send("InitAd", "");
        idle(50);
        send("ShowInterstitialAd", "a");
        assertEquals("{\"type\":1,\"revenue\":0.006}", await("AdRevenueResponse"));
        send("ShowRewardedVideo", "b");
        await("ShowRewardedVideo");
        assertEquals("[]", logs("AppsFlyer", "logAdRevenue"));
        assertEquals("[]", logs("FirebaseAnalytics", ""));

        send("OpenLogAdRevenue", "");
        idle(50);
        send("ShowInterstitialAd", "a");
        // The reply is still sent after OpenLogAdRevenue. The closing check shows no second copy
        // was queued alongside the new logging.
        assertEquals("{\"type\":1,\"revenue\":0.006}", await("AdRevenueResponse"));
        String logged = logs("AppsFlyer", "logAdRevenue");
        // The AppsFlyer entry carries the revenue with its networks and USD currency, plus
        // ad_type, ad_unit and country.
        assertTrue(logged, logged.contains("{monetizationNetwork=max, mediationNetwork=APPLOVIN_MAX, currency=USD, revenue=0.006}"));
        assertTrue(logged, logged.contains("ad_type=INTERSTITIAL") && logged.contains("ad_unit=YOUR_INTERSTITIAL_AD_UNIT_ID")
                && logged.contains("country=US"));
        String events = logs("FirebaseAnalytics", "");
        // Firebase gets ad_impression first and then ad_impression_revenue, with value 0.006 and
        // ad_format INTER.
        assertTrue(events, events.startsWith("[logEvent ad_impression Bundle") && events.contains("logEvent ad_impression_revenue"));
        assertTrue(events, events.contains("value=0.006") && events.contains("ad_format=INTER"));
        assertTrue(responses.stream().noneMatch(r -> r.id.equals("AdRevenueResponse")));
    }

    @Test
    public void firstAdRevenueSentOnceOnRequest() throws Exception {
        send("InitAd", "");
        idle(50);
        // Loading alone sends nothing. One GetFirstAdRevenue then yields two replies, rewarded
        // first and interstitial second, and a repeat request yields none.
        assertTrue(responses.isEmpty());
        send("GetFirstAdRevenue", "");
        JSONObject rewarded = new JSONObject(await("GetFirstAdRevenue"));
        JSONObject interstitial = new JSONObject(await("GetFirstAdRevenue"));
        assertEquals("REWARDED", rewarded.getString("adFormat"));
        assertEquals(0.012, rewarded.getDouble("value"), 0);
        assertEquals("INTER", interstitial.getString("adFormat"));
        assertEquals(0.006, interstitial.getDouble("value"), 0);
        assertEquals("AppLovin", interstitial.getString("adNetwork"));
        assertEquals("estimated", interstitial.getString("precision"));
        // reqDurationMillis is present and adUnitTest is absent.
        assertTrue(interstitial.has("reqDurationMillis") && !interstitial.has("adUnitTest"));
        send("GetFirstAdRevenue", "");
        idle(50);
        assertTrue(responses.isEmpty());
    }

    @Test
    public void firstAdRevenueRequestedBeforeLoadIsSentOnLoad() throws Exception {
        // A request made before any load gets no reply until InitAd loads the ads. Both replies
        // then arrive, and a later show does not resend them.
        send("GetFirstAdRevenue", "");
        idle(50);
        assertTrue(responses.isEmpty());
        send("InitAd", "");
        assertEquals("REWARDED", new JSONObject(await("GetFirstAdRevenue")).getString("adFormat"));
        assertEquals("INTER", new JSONObject(await("GetFirstAdRevenue")).getString("adFormat"));
        send("ShowRewardedVideo", "main");
        await("ShowRewardedVideo");
        idle(50);
        assertTrue(responses.stream().noneMatch(r -> r.id.equals("GetFirstAdRevenue")));
    }

    /**
     * Returns the messages under the tag that start with prefix, as a List string: "[]" when none
     * match, and an empty prefix matches all.
     */
    private static String logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).filter(m -> m.startsWith(prefix))
                .collect(Collectors.toList()).toString();
    }
}

/*
 * Covers ReportData, the analytics event requests and the attribution queries. Results are read
 * from two places: Orion events logged by the test server, found through event(), and lines the
 * Facebook, Firebase and AppsFlyer libraries log, read from ShadowLog. The app is launched with a
 * VIEW intent for LAUNCH_LINK, so the deferred app link has a launch link to fall back to. The
 * user id given in reports appears on later events as #cpUserId until Logout, after which -500
 * appears.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.lanrelor.hypeup.HypeUpSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The game's report and attribution requests, through SdkManager on the booted app. */
public class HypeupLogicReportTest extends AppTestBase {

    private static final String LAUNCH_LINK = "zennerel://promo?code=7";

    @Override
    protected Intent launchIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LAUNCH_LINK));
    }

    private static List<String> log(String tag) {
        // Messages logged under the tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String report(String key, String data) {
        // data goes in as a quoted JSON string, not as a nested object.
        return "{\"key\":\"" + key + "\",\"data\":" + JSONObject.quote(data) + "}";
    }

    @Test
    public void reportDataSendsOrionEventsAndTheLoginReport() throws Exception {
        // mark is set to the current end of the server log so event() looks only at lines this
        // test produced.
        mark = server.received().size();
        send("ReportData", report("Register", "{\"userId\":\"u7\",\"userName\":\"Neo\",\"regType\":104}"));
        JSONObject register = event("#register");
        assertEquals("Neo", register.getJSONObject("event").getString("userName"));
        assertEquals(104, register.getJSONObject("event").getInt("regType"));
        // regTime holds the same value as the event's own eventTime.
        assertEquals(register.getLong("eventTime"), register.getJSONObject("event").getLong("regTime"));
        assertEquals("u7", register.getJSONObject("cp").getString("#cpUserId"));

        // Saved so the handleMsg 10 check covers only lines from the Login report on; event() has
        // already moved mark past #register.
        int loginMark = mark;
        send("ReportData", report("Login", "{\"userId\":\"u7\",\"userName\":\"Neo\",\"loginType\":102}"));
        JSONObject login = event("#login").getJSONObject("event");
        assertEquals(102, login.getInt("loginType"));
        assertEquals("Neo", login.getString("userName"));
        assertTrue(server.received().subList(loginMark, server.received().size()).contains("handleMsg 10 ret 1000"));

        // amount 199 is in cents. Orion gets 199 with count 1 and currencyType 100, while
        // AppsFlyer gets af_revenue 1.99.
        send("ReportData", report("Pay", "{\"orderNo\":\"A1\",\"productId\":\"gems\",\"productName\":\"Gems\",\"amount\":199}"));
        JSONObject pay = event("#infullSuccess");
        JSONObject paid = pay.getJSONObject("event");
        assertEquals("A1", paid.getString("cpOrderNo"));
        assertEquals("gems", paid.getString("productId"));
        assertEquals("Gems", paid.getString("productName"));
        assertEquals(199, paid.getInt("amount"));
        assertEquals(1, paid.getInt("count"));
        assertEquals(100, paid.getInt("currencyType"));
        assertEquals(pay.getLong("eventTime"), paid.getLong("successTime"));
        assertEquals("u7", pay.getJSONObject("cp").getString("#cpUserId"));
        assertTrue(log("AppsFlyer").stream().anyMatch(line -> line.startsWith("logEvent af_purchase")
                && line.contains("af_revenue=1.99") && line.contains("af_order_id=A1")));

        // The logout event carries the logged-in user's name and loginType. Afterwards the next
        // event carries #cpUserId -500.
        send("ReportData", report("Logout", "{}"));
        JSONObject logout = event("#logout");
        assertEquals("Neo", logout.getJSONObject("event").getString("userName"));
        assertEquals(102, logout.getJSONObject("event").getInt("loginType"));
        assertEquals("u7", logout.getJSONObject("cp").getString("#cpUserId"));
        send("AFEvent", "after_logout");
        assertEquals("-500", event("after_logout").getJSONObject("cp").getString("#cpUserId"));
    }

    @Test
    public void reportDataIgnoresEmptyUnknownAndIncompleteReports() throws Exception {
        mark = server.received().size();
        // Each report here lacks something: empty text, no data, empty data, an unknown key, text
        // that is not JSON, a Login without userId, and a Pay with amount 0.
        int start = mark;
        send("ReportData", "");
        send("ReportData", "{\"key\":\"Logout\"}");
        send("ReportData", report("Logout", ""));
        send("ReportData", report("Unknown", "{\"userId\":\"u8\"}"));
        send("ReportData", "{not json");
        send("ReportData", report("Login", "{\"userName\":\"Neo\",\"loginType\":100}"));
        send("ReportData", report("Pay", "{\"orderNo\":\"A2\",\"productId\":\"gems\",\"productName\":\"Gems\",\"amount\":0}"));
        // The marker goes last, and event() leaves mark just past it. The lines from start to mark
        // are the ones checked for forbidden events.
        send("AFEvent", "marker");
        event("marker");
        String between = String.join("\n", server.received().subList(start, mark));
        assertFalse(between, between.contains("event #logout") || between.contains("event #login")
                || between.contains("event #infullSuccess") || between.contains("handleMsg 10"));
    }

    @Test
    public void afEventGoesToOrionWithOnlyItsOwnAndSuperPropertiesAndToAppsFlyer() throws Exception {
        mark = server.received().size();
        send("AFEvent", "level_up");
        JSONObject first = event("level_up");
        // Without super properties the event body is empty, and AppsFlyer gets the name with an
        // eventTime value.
        assertEquals(first.toString(), "{}", first.getJSONObject("event").toString());
        assertTrue(log("AppsFlyer").stream().anyMatch(line -> line.startsWith("logEvent level_up {eventTime=")));
        // Super properties set on HypeUpSDK are merged into later AFEvent bodies. Clearing them in
        // finally keeps them out of level_three and other tests.
        HypeUpSDK.setSuperProperties(new JSONObject("{\"vip\":3}"));
        try {
            send("AFEvent", "level_two");
            assertEquals("{\"vip\":3}", event("level_two").getJSONObject("event").toString());
        } finally {
            HypeUpSDK.clearSuperProperties();
        }
        send("AFEvent", "level_three");
        assertEquals("{}", event("level_three").getJSONObject("event").toString());
    }

    @Test
    public void facebookEventsCarryNameValueAndCurrency() throws Exception {
        send("FBEvent", "tutorial_done");
        send("FBPurchase", "{\"eventName\":\"gem_pack\",\"revenue\":4.99}");
        send("FBAdImpression", "{\"value\":0.02}");
        send("FBAdRevenue", "{\"revenue\":0.1}");
        // The empty FBPurchase and FBAdRevenue requests log nothing. FBAdRevenue goes out as
        // logPurchase and FBAdImpression as an AdImpression event, each in USD.
        send("FBPurchase", "");
        send("FBAdRevenue", "");
        idle(0);
        assertEquals(List.of(
                "com.zennerel logEvent tutorial_done",
                "com.zennerel logEvent gem_pack valueToSum=4.99 fb_currency=USD",
                "com.zennerel logEvent AdImpression valueToSum=0.02 fb_currency=USD",
                "com.zennerel logPurchase 0.1 USD"), log("AppEventsLogger"));
    }

    @Test
    public void firebaseEventsKeysLogsAndUser() throws Exception {
        send("FirebaseEvent", "stage_clear");
        // ad_revenue_banner is not logged, and neither is the empty FirebaseEventV2, so only two
        // FirebaseAnalytics lines appear.
        send("FirebaseEvent", "ad_revenue_banner");
        send("FirebaseEventV2", "{\"eventName\":\"ad_impression_rev\",\"revenue\":0.25}");
        send("FirebaseEventV2", "");
        send("SetFirebaseKey", "{\"level\":\"12\",\"scene\":\"shop\"}");
        send("SendFirebaseEventLog", "opened shop");
        send("SendFirebaseEventLog", "");
        // SetFirebaseKey becomes Crashlytics custom keys, SendFirebaseEventLog becomes a log line
        // and SetUser's userId becomes the Crashlytics user id. The empty log line is skipped.
        send("SetUser", "{\"userId\":100042}");
        idle(0);
        List<String> analytics = log("FirebaseAnalytics");
        assertEquals(2, analytics.size());
        assertTrue(analytics.get(0), analytics.get(0).startsWith("logEvent stage_clear Bundle[{}]"));
        assertTrue(analytics.get(1), analytics.get(1).startsWith("logEvent ad_impression_rev ")
                && analytics.get(1).contains("currency=USD") && analytics.get(1).contains("value=0.25"));
        assertEquals(List.of("setCustomKeys {level=12, scene=shop}", "log opened shop", "setUserId 100042"),
                log("FirebaseCrashlytics"));
    }

    @Test
    public void distinctIdStartsAppsFlyerOnceAndFillsTheAttributionAnswers() throws Exception {
        // Before any distinct id, every campaign field is empty and the conversion status is 0.
        // The answer holds both a compaign and a campaign key.
        assertEquals("{\"compaign\":\"\",\"mediaSource\":\"\",\"afStatus\":\"\",\"afChannel\":\"\",\"campaign\":\"\",\"afSiteId\":\"\"}",
                get("GetCampaignData", ""));
        assertEquals("0", get("GetAppsflyerConversionStatus", ""));
        send("SetAppsFlyerDistinctId", "d-42");
        idle(0);
        // Only the first distinct id starts AppsFlyer, with it as the customer user id. A later
        // one only calls setCustomerUserId.
        send("SetAppsFlyerDistinctId", "d-43");
        idle(0);
        List<String> appsFlyer = log("AppsFlyer");
        assertEquals(1, appsFlyer.stream().filter(line -> line.startsWith("start ")).count());
        assertTrue(appsFlyer.contains("start devKey=YOUR_APPSFLYER_DEV_KEY customerUserId=d-42 debugLog=false"));
        assertEquals("setCustomerUserId d-43", appsFlyer.get(appsFlyer.size() - 1));
        // After the start, the conversion result sets afStatus to Organic and the conversion
        // status to 1, with no error.
        assertEquals("{\"compaign\":\"\",\"mediaSource\":\"\",\"afStatus\":\"Organic\",\"afChannel\":\"\",\"campaign\":\"\",\"afSiteId\":\"\"}",
                get("GetCampaignData", ""));
        assertEquals("Organic", get("GetAppsFlyerStatus", ""));
        assertEquals("1", get("GetAppsflyerConversionStatus", ""));
        assertEquals("", get("GetAppsFlyerConversionError", ""));
    }

    @Test
    public void deferredAppLinkFallsBackToTheLaunchLink() {
        // With no deferred link, the answer is the data of the intent the activity was launched
        // with.
        assertEquals(LAUNCH_LINK, get("GetFbDeferredAppLink", ""));
    }

    @Test
    public void evaluateShareAndFansPage() throws Exception {
        send("Evaluate", "");
        assertEquals("{\"result\":1,\"error\":\"\"}", await("Evaluate"));
        // shareMethodType 1 answers success, while 2 fails with the message that messenger is not
        // installed.
        send("Share", "{\"shareMethodType\":1,\"shareContentType\":1,\"url\":\"https://zennerel.example/p\",\"hashTag\":\"#zen\"}");
        assertEquals("{\"result\":1,\"msg\":\"share success.\"}", await("Share"));
        send("Share", "{\"shareMethodType\":2,\"shareContentType\":1,\"url\":\"https://zennerel.example/p\"}");
        assertEquals("{\"result\":0,\"msg\":\"share message fail, uninstall messenger\"}", await("Share"));

        String page = "{\"pageId\":\"4242\",\"url\":\"https://www.facebook.com/zennerel\",\"onlyWebview\":false}";
        List<String> opened = new ArrayList<>();
        send("OpenFBFans", page);
        opened.add(started().getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        send("OpenFBFans", page);
        opened.add(started().getDataString());
        send("OpenFBFans", page.replace("false", "true"));
        opened.add(started().getDataString());
        assertEquals(List.of("https://www.facebook.com/zennerel", "fb://page/4242", "https://www.facebook.com/zennerel"), opened);
    }
}

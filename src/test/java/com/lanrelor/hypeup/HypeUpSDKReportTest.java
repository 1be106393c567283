/*
 * Calls HypeUp's public report methods on the booted app and checks the events the server
 * receives: each event's name, its params and its time fields. It also covers invalid input being
 * dropped before sending, Orion's event cache keeping a failed resend, super properties merged
 * into later events, re-init after a refused init, and the intents for notification settings,
 * store page and e-mail. Each report test first sets mark to the current log size, so event()
 * lookups search only what was sent afterwards. Some steps depend on the role state earlier calls
 * in the same test left behind.
 */
package com.lanrelor.hypeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.os.Handler;

import com.lanrelor.hypeup.core.config.ReunionConfig;
import com.lanrelor.hypeup.core.constant.InitStatus;
import com.lanrelor.hypeup.core.constant.Region;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.orion.cache.OverseaRequestCache;
import com.lanrelor.orion.sdk.oversea.core.config.ReportConfig;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;
import com.zennerel.sdk.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** HypeUp's init, public reports (and Orion's event cache), super property, notification, store and e-mail calls on the booted app. */
public class HypeUpSDKReportTest extends AppTestBase {

    /**
     * A fixed event time in milliseconds. Steps add 1, 2, … to it, so each event's time can be
     * told apart.
     */
    private static final long TS = 1700000000000L;

    private static JSONObject json(String text) throws Exception {
        // Lets a test write params as JSON text, and throws if the text is not valid JSON.
        return new JSONObject(text);
    }

    @Test
    public void roleUserMobileExitAndCustomReportsReachTheServer() throws Exception {
        mark = server.received().size();
        HypeUpSDK.reportEventCreateRole("r1", "Knight", TS, json("{\"lv\":1}"));
        JSONObject created = event("#createRole");
        // The extra params are merged with roleId and roleName into the event object. cp
        // separately carries the role id.
        assertEquals("{\"lv\":1,\"roleId\":\"r1\",\"roleName\":\"Knight\"}", created.getJSONObject("event").toString());
        assertEquals(TS, created.getLong("eventTime"));
        assertEquals("r1", created.getJSONObject("cp").getString("roleId"));
        assertEquals(HypeUpSDK.getClientId(), created.getJSONObject("device").getString("clientId"));

        HypeUpSDK.reportEventRoleLogin("r1", "Knight", TS + 1, null);
        // With null params, the event holds only the role fields.
        assertEquals("{\"roleId\":\"r1\",\"roleName\":\"Knight\"}", event("#roleLogin").getJSONObject("event").toString());
        HypeUpSDK.reportEventRoleSet(json("{\"roleName\":\"Paladin\",\"lv\":5}"), TS + 2);
        assertEquals(TS + 2, event("#roleSet").getLong("eventTime"));
        HypeUpSDK.reportEventRoleLogout(TS + 3, null);
        JSONObject roleOut = event("#roleLogout");
        // The logout carries the name set by roleSet above and the id from createRole, so these
        // steps must run in this order.
        assertEquals("{\"roleId\":\"r1\",\"roleName\":\"Paladin\"}", roleOut.getJSONObject("event").toString());
        assertEquals("r1", roleOut.getJSONObject("cp").getString("roleId"));

        HypeUpSDK.reportEventUserSet(TS + 4, json("{\"gold\":10}"));
        JSONObject userSet = event("#userSet");
        assertEquals("{\"gold\":10}", userSet.getJSONObject("event").toString());
        // After the role logout, cp.roleId is "-500" and no longer r1.
        assertEquals("-500", userSet.getJSONObject("cp").getString("roleId"));

        HypeUpSDK.reportEventBindMobile("13800000000", TS + 5, null);
        JSONObject mobile = event("#bindPhone").getJSONObject("event");
        assertEquals(TS + 5, mobile.getLong("bindTime"));
        // The number is sent as an 88-character value that does not contain the original digits.
        assertEquals(88, mobile.getString("mobile").length());
        assertFalse(mobile.getString("mobile").contains("13800000000"));

        HypeUpSDK.reportEventAppExit(TS + 6, null);
        // The exit event holds only exitType 0 and exitTime; with null params nothing else is
        // added.
        assertEquals("{\"exitType\":0,\"exitTime\":" + (TS + 6) + "}", event("#exit").getJSONObject("event").toString());

        HypeUpSDK.reportEventCustom(activity, "chest_open", TS + 7, json("{\"chest\":\"gold\"}"), true);
        JSONObject custom = event("chest_open");
        assertEquals("{\"chest\":\"gold\"}", custom.getJSONObject("event").toString());
        assertEquals(TS + 7, custom.getLong("eventTime"));
    }

    @Test
    public void infullReportsCarryTheirOrderAmountAndTimeField() throws Exception {
        mark = server.received().size();
        // The three infull stages are reported with the same order and amounts. Each stage puts
        // its time into its own field: createTime, cancelTime or successTime.
        HypeUpSDK.reportEventInfullRequest("O9", TS, "gems", "Gems", 2, 499, 3500, 499, json("{\"src\":\"shop\"}"));
        JSONObject request = event("#infullReq").getJSONObject("event");
        assertEquals("shop", request.getString("src"));
        assertEquals(TS, request.getLong("createTime"));
        assertEquals("O9", request.getString("cpOrderNo"));
        assertEquals(499, request.getInt("amount"));
        HypeUpSDK.reportEventInfullCancel("O9", TS + 1, "gems", "Gems", 2, 499, 3500, 499, null);
        assertEquals(TS + 1, event("#infullCancel").getJSONObject("event").getLong("cancelTime"));
        HypeUpSDK.reportEventInfullSuccess("O9", TS + 2, "gems", "Gems", 2, 499, 3500, 499, null);
        JSONObject success = event("#infullSuccess").getJSONObject("event");
        assertEquals(TS + 2, success.getLong("successTime"));
        assertEquals(499, success.getInt("amount"));

        HypeUpSDK.reportEventInfullSuccess(activity, "O10", TS + 3, "gems", "Gems", 399,
                com.lanrelor.hypeup.core.constant.CurrencyType.RUB, com.lanrelor.hypeup.core.constant.InfullType.XL_INFULL, null, false);
        JSONObject typed = event("#infullSuccess").getJSONObject("event");
        // The typed overload sends the currency and infull type as numeric codes, next to the
        // plain amount.
        assertEquals(101, typed.getInt("currencyType"));
        assertEquals(80237, typed.getInt("infullType"));
        assertEquals(399, typed.getInt("amount"));
    }

    @Test
    public void invalidEventsAreRefusedAndTheEventTimeIsUsedOnce() throws Exception {
        mark = server.received().size();
        // start keeps where the refused calls begin, because the event lookup below moves mark on.
        int start = mark;
        // Each call down to the second OrionOversea login is expected to be refused: a reserved or
        // blank name, null params, a time a thousand times smaller than TS, empty role, role id,
        // mobile or product name, or zero amounts.
        HypeUpSDK.reportEventCustom(activity, "login", TS, json("{}"), false);
        HypeUpSDK.reportEventCustom(activity, " ", TS, json("{}"), false);
        HypeUpSDK.reportEventCustom(activity, "no_params", TS, null, false);
        HypeUpSDK.reportEventAppExit(1700000000L, null);
        HypeUpSDK.reportEventRoleSet(json("{}"), TS);
        HypeUpSDK.reportEventCreateRole("", "Knight", TS, null);
        HypeUpSDK.reportEventBindMobile("", TS, null);
        HypeUpSDK.reportEventInfullRequest("O1", TS, "gems", "Gems", 1, 0, 0, 0, null);
        HypeUpSDK.reportEventInfullRequest("O1", TS, "gems", "", 1, 499, 3500, 499, null);
        OrionOversea.reportEventLogin("u1", "Neo", 99, TS, null);
        OrionOversea.reportEventLogin("u1", "Neo", 100, 1700000000L, null);
        OrionOversea.reportEventCustom("timed", TS + 9, json("{}"));
        // An event time given explicitly is used as it stands.
        assertEquals(TS + 9, event("timed").getLong("eventTime"));
        List<String> names = Arrays.asList("login", " ", "no_params", "#exit", "#roleSet", "#createRole", "#bindPhone", "#infullReq", "#login");
        // No refused name may appear in the log between start and the current mark, which comes
        // after the timed event.
        for (String line : server.received().subList(start, mark)) {
            assertFalse(line, names.stream().anyMatch(name -> line.startsWith("event " + name + " ")));
        }

        long before = System.currentTimeMillis();
        OrionOversea.reportEventCustom("untimed", json("{}"));
        // Without a time argument, the event gets the current clock time, so it is at least
        // before.
        assertTrue(event("untimed").getLong("eventTime") >= before);
    }

    @Test
    public void initRefusedForAMissingActivityCanBeMadeAgain() {
        ReunionConfig config = new ReunionConfig.builder().initRegion(Region.NAC).build();
        // The status is forced back to not-inited, so this test does not rely on the state left by
        // the boot.
        HypeUpSDK.mInited = InitStatus.INIT_NO.getCode();
        HypeUpSDK.init(null, config);
        // A null activity is refused without marking the SDK inited, so the next call with an
        // activity succeeds.
        assertEquals(InitStatus.INIT_NO.getCode(), HypeUpSDK.mInited);
        HypeUpSDK.init(activity, config);
        assertEquals(InitStatus.INIT_YES.getCode(), HypeUpSDK.mInited);
    }

    @Test
    public void afInstallDataKeepsNoonClickAndInstallTimes() throws Exception {
        mark = server.received().size();
        // AppsFlyer install data gives click and install times as text. The event carries them as
        // millisecond values, parsed with the same pattern as below.
        ReportHelper.reportAFDeviceActive(Map.of("af_status", "Organic",
                "click_time", "2024-05-01 12:30:00.000", "install_time", "2024-05-01 12:45:00.000"));
        JSONObject active = event("#afDeviceActive").getJSONObject("event");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        assertEquals(format.parse("2024-05-01 12:30:00.000").getTime(), active.getLong("clickTime"));
        assertEquals(format.parse("2024-05-01 12:45:00.000").getTime(), active.getLong("installTime"));
    }

    @Test
    public void cachedEventThatFailsToResendIsKeptForTheNextTry() throws Exception {
        // OrionSdk and its cacheHandler are reached through reflection, so cache resends can be
        // triggered one message at a time.
        Method orion = Class.forName("com.lanrelor.orion.sdk.oversea.main.OrionSdk").getDeclaredMethod("getInstance");
        orion.setAccessible(true);
        Object sdk = orion.invoke(null);
        Field field = sdk.getClass().getDeclaredField("cacheHandler");
        field.setAccessible(true);
        Handler cache = (Handler) field.get(sdk);
        // The report URL is saved, so the base URL can be put back once resends have been made to
        // fail.
        String url = ReportConfig.getReportUrl();
        mark = server.received().size();
        // logFlushTime 1 is a marker. A resend that gets through replaces it with a later time, as
        // the last check shows.
        OverseaRequestCache.addRequest("{\"eventName\":\"cached_evt\",\"logFlushTime\":1}");
        // Nothing listens on port 1 of the local host, so every resend in the next loop fails.
        ReportConfig.setServerUrl("http://127.0.0.1:1");
        try {
            for (int i = 0; i < 3; i++) {
                // Each message triggers one resend pass. Idling the looper runs it right away.
                cache.sendEmptyMessage(0);
                shadowOf(cache.getLooper()).idle();
            }
        } finally {
            // Putting back the part before "/api/v4/report" restores the base URL that was in use
            // before.
            ReportConfig.setServerUrl(url.substring(0, url.indexOf("/api/v4/report")));
        }
        // With the server reachable again, these passes resend the entry that survived the three
        // failures.
        for (int i = 0; i < 5; i++) {
            cache.sendEmptyMessage(0);
            shadowOf(cache.getLooper()).idle();
        }
        assertTrue(event("cached_evt").getLong("logFlushTime") > 1);
    }

    @Test
    public void superPropertiesJoinLaterEventsUntilUnsetOrCleared() throws Exception {
        mark = server.received().size();
        try {
            HypeUpSDK.setSuperProperties(json("{\"vip\":3,\"server\":\"s1\"}"));
            assertEquals("{\"vip\":3,\"server\":\"s1\"}", HypeUpSDK.getSuperProperties().toString());
            // Event params win over super properties with the same key (server s2), while other
            // super properties (vip) are added.
            HypeUpSDK.reportEventCustom(activity, "sp_a", TS, json("{\"server\":\"s2\"}"), false);
            assertEquals("{\"server\":\"s2\",\"vip\":3}", event("sp_a").getJSONObject("event").toString());
            HypeUpSDK.unsetSuperProperties("vip");
            HypeUpSDK.reportEventUserSet(TS, json("{}"));
            // After unsetting vip, only the remaining super property, server s1, joins the event.
            assertEquals("{\"server\":\"s1\"}", event("#userSet").getJSONObject("event").toString());
        } finally {
            // Cleared in finally, so a failed assertion cannot leave super properties behind for
            // other tests.
            HypeUpSDK.clearSuperProperties();
        }
        assertNull(HypeUpSDK.getSuperProperties());
        HypeUpSDK.reportEventCustom(activity, "sp_c", TS, json("{}"), false);
        assertEquals("{}", event("sp_c").getJSONObject("event").toString());
    }

    @Test
    public void notificationsStorePageAndEmailOpenTheirScreens() {
        assertTrue(HypeUpSDK.getNotificationStatus(activity));
        // Turning notifications off through the shadow makes getNotificationStatus follow the
        // system setting.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(HypeUpSDK.getNotificationStatus(activity));

        HypeUpSDK.openNotificationConfigView(activity);
        Intent settings = started();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent points at this app's own package and needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals("package:com.zennerel", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A blank package name or a null activity starts nothing, as the null check after both
        // calls shows.
        HypeUpSDK.launchGoogleAppDetail(activity, " ");
        HypeUpSDK.launchGoogleAppDetail(null, "com.zennerel.sequel");
        assertNull(started());
        HypeUpSDK.launchGoogleAppDetail(activity, "com.zennerel.sequel");
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a market details link for the given id, tied to the Play Store app's
        // package.
        assertEquals("market://details?id=com.zennerel.sequel", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // An empty recipient array starts no e-mail intent.
        HypeUpShareSDK.handleShareMessageWithEmail(activity, new String[0], "Hi", "Body");
        assertNull(started());
        HypeUpShareSDK.handleShareMessageWithEmail(activity, new String[] {"help@zennerel.example"}, "Hi", "Body");
        // The e-mail intent uses ACTION_SENDTO with a bare mailto: URI and passes recipients,
        // subject and body as extras.
        Intent email = started();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals(Arrays.asList("help@zennerel.example"), Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("Hi", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", email.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Runs the game's account requests through SdkManager against the test server and checks the exact
 * JSON of each answer. It also checks the guest cache stored in SPUtil and LoginHelper's current
 * user id. Helpers replace the token with T so answers compare as fixed strings. answering points
 * SDKConfig.SERVER_URL at a local HttpServer with a canned reply to force failures, and each
 * caller restores the URL in finally. Most tests start from newGuest, which clears the cache and
 * logs in with loginType 100.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrelor.hypeup.HypeUpLoginSDK;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.core.helper.LoginHelper;
import com.lanrelor.hypeup.core.listener.ReunionAccPwdRegisterListener;
import com.lanrelor.hypeup.util.SPUtil;
import com.sun.net.httpserver.HttpServer;
import com.zennerel.R;

import org.json.JSONObject;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Login, bind, delete, guest cache and logout jobs, as the game sends them. */
public class HypeupLogicAccountTest extends AppTestBase {

    /**
     * SPUtil key of the guest cache, a JSON object that holds at least userName, userId and
     * userToken.
     */
    private static final String CACHE = "randomLoginKey";

    private String login(String loginType) throws InterruptedException {
        send("Login", "{\"loginType\":\"" + loginType + "\"}");
        // Replaces the first token of 32 lowercase hex digits with T so the answer can equal
        // success(). A failure's empty token is left as it is.
        return await("Login").replaceFirst("\"token\":\"[0-9a-f]{32}\"", "\"token\":\"T\"");
    }

    private String bind(String loginType) throws InterruptedException {
        send("BindAccount", "{\"loginType\":\"" + loginType + "\"}");
        return await("BindAccount");
    }

    /**
     * Expected success answer: result 1, token T, age 20 and empty error fields, with openId as
     * given.
     */
    private static String success(String openId) {
        return "{\"result\":1,\"token\":\"T\",\"age\":20,\"error\":\"\",\"extraInfo\":\"\",\"openId\":\"" + openId + "\"}";
    }

    /**
     * Expected failure answer: result 0 with an empty token and openId. extraInfo carries the
     * error code as a string.
     */
    private static String failure(int age, String error, String extraInfo) {
        return "{\"result\":0,\"token\":\"\",\"age\":" + age + ",\"error\":\"" + error + "\",\"extraInfo\":\"" + extraInfo + "\",\"openId\":\"\"}";
    }

    private static String openId(String loginResponse) throws Exception {
        return new JSONObject(loginResponse).getString("openId");
    }

    private String newGuest() throws Exception {
        send("clear_guest_cache", "");
        return openId(login("100"));
    }

    /** A server on loopback answering every request with this status and body. */
    private static HttpServer answering(int status, String body) throws Exception {
        // Port 0 takes any free loopback port, and a backlog of 0 leaves the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body is declared with length -1, meaning no body at all; a length of 0
            // would mean a chunked body. The write that follows then writes nothing.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        // Every SDK request now goes to this server until the caller puts the old SERVER_URL back.
        SDKConfig.SERVER_URL = "http://127.0.0.1:" + http.getAddress().getPort();
        return http;
    }

    @Test
    public void guestLoginReusesTheCachedGuest() throws Exception {
        send("clear_guest_cache", "");
        String first = login("100");
        // The guest's openId is "user" followed by LoginHelper's current user id.
        String guest = "user" + LoginHelper.getUserId();
        assertEquals(success(guest), first);
        JSONObject cache = new JSONObject(SPUtil.getString(CACHE, null));
        assertEquals(guest, cache.getString("userName"));
        assertEquals(LoginHelper.getUserId(), cache.getLong("userId"));

        // A second guest login answers the same openId, keeps the same user id and leaves the
        // cache string unchanged. So the cached guest is reused rather than a new one registered.
        assertEquals(success(guest), login("100"));
        assertEquals(cache.getLong("userId"), LoginHelper.getUserId());
        assertEquals(cache.toString(), SPUtil.getString(CACHE, null));
    }

    @Test
    public void guestLoginFailureClearsTheCacheOnlyOn2025() throws Exception {
        String guest = newGuest();
        JSONObject cache = new JSONObject(SPUtil.getString(CACHE, null));
        // With a stale token, the normal server fails the guest login with extraInfo 2034, yet the
        // cache stays exactly as stored.
        cache.put("userToken", "stale");
        SPUtil.put(CACHE, cache);

        assertEquals(failure(20, "unknown guest token", "2034"), login("100"));
        assertEquals(cache.toString(), SPUtil.getString(CACHE, null));

        String serverUrl = SDKConfig.SERVER_URL;
        // A reply with ret 2025 passes its msg through as the error and 2025 as extraInfo. Of
        // these failures, this is the one that removes the cache, so the next guest login gets a
        // new openId.
        HttpServer disabled = answering(200, "{\"ret\":2025,\"msg\":\"Account is disabled\",\"data\":{}}");
        try {
            assertEquals(failure(20, "Account is disabled", "2025"), login("100"));
        } finally {
            disabled.stop(0);
            SDKConfig.SERVER_URL = serverUrl;
        }
        assertNull(SPUtil.getString(CACHE, null));
        assertNotEquals(guest, openId(login("100")));
    }

    @Test
    public void requestFailuresReachEachLoginAsNetworkErrors() throws Exception {
        newGuest();
        String cache = SPUtil.getString(CACHE, null);
        String serverUrl = SDKConfig.SERVER_URL;
        String networkError = "Network connection error";
        try {
            // At this unreachable URL, loginTypes 100 and 102 fail with age 20 and extraInfo 9003,
            // while 104 fails with age 0 and an empty extraInfo.
            SDKConfig.SERVER_URL = "http://127.0.0.1:1";
            assertEquals(failure(20, networkError, "9003"), login("100"));
            assertEquals(failure(20, networkError, "9003"), login("102"));
            assertEquals(failure(0, networkError, ""), login("104"));
            // A 500 status and an empty 200 body are both reported as the same network error.
            for (int status : new int[] {500, 200}) {
                HttpServer http = answering(status, "");
                try {
                    assertEquals(failure(20, networkError, "9003"), login("100"));
                } finally {
                    http.stop(0);
                }
            }
            // A 200 JSON reply with no ret is not a network error: its msg is used as is, and the
            // missing ret shows as extraInfo 0.
            HttpServer noRet = answering(200, "{\"msg\":\"\"}");
            try {
                assertEquals(failure(20, "", "0"), login("100"));
            } finally {
                noRet.stop(0);
            }
        } finally {
            SDKConfig.SERVER_URL = serverUrl;
        }
        // None of these failures changed the guest cache.
        assertEquals(cache, SPUtil.getString(CACHE, null));
    }

    @Test
    public void facebookBindsTheGuestAndLogsIntoIt() throws Exception {
        newGuest();
        long guestId = LoginHelper.getUserId();
        // Binding Facebook (104) to the current guest answers result 0 with errorCode 0.
        assertEquals("{\"result\":0,\"error\":\"\",\"errorCode\":0}", bind("104"));

        String appId = activity.getString(R.string.facebook_app_id);
        // The expected Facebook user id is a name-based UUID of "user:" plus the app id. The test
        // takes its high 64 bits and clears the sign bit so the value is non-negative.
        long facebookUser = UUID.nameUUIDFromBytes(("user:" + appId).getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE;
        // A Facebook login after the bind answers that id as openId and lands on the guest's user
        // id.
        assertEquals(success(Long.toString(facebookUser)), login("104"));
        assertEquals(guestId, LoginHelper.getUserId());

        // A second, new guest cannot bind the same Facebook account and gets errorCode 1001.
        newGuest();
        assertEquals("{\"result\":-1,\"error\":\"third-party account is bound to another user\",\"errorCode\":1001}",
                bind("104"));
    }

    @Test
    public void googleBindsTheCurrentGuestOnly() throws Exception {
        send("clear_guest_cache", "");
        // With no guest cache, a Google (102) bind fails with errorCode 1503.
        assertEquals("{\"result\":-1,\"error\":\"[handleRandomBindGoogle fail, randomAccount cache is null]\",\"errorCode\":1503}",
                bind("102"));

        newGuest();
        long guestId = LoginHelper.getUserId();
        assertEquals("{\"result\":0,\"error\":\"\",\"errorCode\":0}", bind("102"));
        // A Google login after the bind answers an empty openId but lands on the bound guest's
        // user id.
        assertEquals(success(""), login("102"));
        assertEquals(guestId, LoginHelper.getUserId());

        newGuest();
        // Once the current login is Google rather than a guest, binding Google again fails with
        // 1503.
        login("102");
        assertEquals("{\"result\":-1,\"error\":\"[handleRandomBindGoogle fail, curr login user.loginType is not random]\",\"errorCode\":1503}",
                bind("102"));
    }

    @Test
    public void deleteAccountLogsOffAndDropsOnlyItsOwnGuestCache() throws Exception {
        String guest = newGuest();
        // Deleting the logged-in guest succeeds: the server logs request 23 with ret 1000, the
        // cache is removed and the user id returns to DEFAULT_USER_ID.
        send("DeleteAccount", "");
        assertEquals("{\"result\":1,\"error\":\"\"}", await("DeleteAccount"));
        assertTrue(server.received().contains("handleMsg 23 ret 1000"));
        assertNull(SPUtil.getString(CACHE, null));
        assertEquals(LoginHelper.DEFAULT_USER_ID, LoginHelper.getUserId());

        send("DeleteAccount", "");
        // With no user logged in, a second delete fails with "userId is null".
        assertEquals("{\"result\":0,\"error\":\"userId is null\"}", await("DeleteAccount"));

        assertNotEquals(guest, openId(login("100")));
        String cache = SPUtil.getString(CACHE, null);
        String[] registered = new String[1];
        // Registers an account-password user directly through HypeUpLoginSDK and polls for about 5
        // s until its listener fires. Deleting afterwards succeeds but leaves the guest cache from
        // the preceding guest login unchanged.
        HypeUpLoginSDK.handleAccPwdRegister("deleted1", "secret", new ReunionAccPwdRegisterListener() {
            @Override public void onAccPwdRegisterSuccess(JSONObject json) { registered[0] = "ok"; }
            @Override public void onAccPwdRegisterFailed(int errorCode, String errorMsg) { registered[0] = errorMsg; }
        });
        for (int i = 0; i < 100 && registered[0] == null; i++) {
            idle(50);
        }
        assertEquals("ok", registered[0]);
        send("DeleteAccount", "");
        assertEquals("{\"result\":1,\"error\":\"\"}", await("DeleteAccount"));
        assertEquals(cache, SPUtil.getString(CACHE, null));
    }

    @Test
    public void clearGuestCacheStartsANewGuestWithoutAnswering() throws Exception {
        String guest = newGuest();
        send("clear_guest_cache", "");
        assertNull(SPUtil.getString(CACHE, null));
        assertNotEquals(guest, openId(login("100")));
        // clear_guest_cache sends no answer of its own: the only responses were the Login ones,
        // and await removed those.
        assertTrue(responses.isEmpty());
    }

    @Test
    public void logoutAnswersSuccessAndUnknownLoginTypesGetNoAnswer() throws Exception {
        // Counts the handleMsg lines first, so the final check shows that loginType 101 made no
        // server request. Only Logout's answer, result 1, arrives for the two sends.
        long requests = server.received().stream().filter(l -> l.startsWith("handleMsg")).count();
        send("Login", "{\"loginType\":\"101\"}");
        send("Logout", "");
        assertEquals("{\"result\":1,\"error\":\"\"}", await("Logout"));
        idle(200);
        assertTrue(responses.isEmpty());
        assertEquals(requests, server.received().stream().filter(l -> l.startsWith("handleMsg")).count());
    }
}

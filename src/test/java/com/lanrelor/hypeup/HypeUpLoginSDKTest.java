/*
 * Drives HypeUp's account calls (account and password register, login and password change, guest
 * login, and Facebook and Google binding and login) against the running server and checks what
 * each listener reports. Every call goes through call(), which hands over one Outcome object and
 * idles the app until a callback fills in its value. LoginHelper's user id is reset to the default
 * between steps, so a later login must restore the same id on its own. Field checks are shown to
 * happen locally by counting handleMsg lines before and after.
 */
package com.lanrelor.hypeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrelor.hypeup.core.helper.LoginHelper;
import com.lanrelor.hypeup.core.listener.ReunionAccBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionAccPwdModListener;
import com.lanrelor.hypeup.core.listener.ReunionAccPwdRegisterListener;
import com.lanrelor.hypeup.core.listener.ReunionBindGoogleListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.util.SPUtil;
import com.zennerel.sdk.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** HypeUp's account calls the game does not make, on the booted app against the server stand-in. */
public class HypeUpLoginSDKTest extends AppTestBase {

    /**
     * A successful login or register reports a JSON object with only an authCode of 32 lower-case
     * hex digits.
     */
    private static final String AUTHORIZED = "success \\{\"authCode\":\"[0-9a-f]{32}\"\\}";
    private static final List<String> PERMISSIONS = Collections.singletonList("public_profile");

    /**
     * One class implements every listener interface involved, so a single object fits any of the
     * calls. Each success, cancel or failure sets value to "success …", "cancel" or "code
     * message".
     */
    private static final class Outcome implements ReunionLoginListener, ReunionAccPwdRegisterListener,
            ReunionAccPwdModListener, ReunionAccBindFaceBookListener, ReunionBindGoogleListener {
        String value;

        @Override public void onSuccess(JSONObject user) { value = "success " + user; }
        @Override public void onCancel() { value = "cancel"; }
        @Override public void onFailed(int errorCode, String errorMsg) { value = errorCode + " " + errorMsg; }
        @Override public void onAccPwdRegisterSuccess(JSONObject json) { onSuccess(json); }
        @Override public void onAccPwdRegisterFailed(int errorCode, String errorMsg) { onFailed(errorCode, errorMsg); }
        @Override public void onAccPwdModSuccess() { value = "success"; }
        @Override public void onAccPwdModFailed(int errorCode, String errorMsg) { onFailed(errorCode, errorMsg); }
        @Override public void onAccBindFaceBookSuccess() { value = "success"; }
        @Override public void onAccBindFaceBookFailed(int errorCode, String errorMsg) { onFailed(errorCode, errorMsg); }
        @Override public void onAccBindFaceBookCancel() { onCancel(); }
        @Override public void onBindGoogleSuccess() { value = "success"; }
        @Override public void onBindGoogleFailed(int errorCode, String errorMsg) { onFailed(errorCode, errorMsg); }
        @Override public void onBindGoogleCancel() { onCancel(); }
    }

    /** Makes the call and runs the app until its listener answers. */
    private String call(Consumer<Outcome> call) throws InterruptedException {
        // The listener may answer from a later looper pass, so it is polled for up to 100 rounds
        // of idle(50). If no callback fires in that time, null is returned.
        Outcome outcome = new Outcome();
        call.accept(outcome);
        for (int i = 0; i < 100 && outcome.value == null; i++) {
            idle(50);
        }
        return outcome.value;
    }

    private static long handleMsgs() {
        // Counts all handleMsg lines in the whole log, so callers compare two counts rather than
        // slicing.
        return server.received().stream().filter(line -> line.startsWith("handleMsg")).count();
    }

    private long register(String account, String password) throws InterruptedException {
        // The returned id is whatever LoginHelper holds after a successful register, which later
        // logins are checked against.
        assertTrue(call(o -> HypeUpLoginSDK.handleAccPwdRegister(account, password, o)).matches(AUTHORIZED));
        return LoginHelper.getUserId();
    }

    @Test
    public void registerThenLoginWithTheRightPasswordOnly() throws Exception {
        long userId = register("alice", "pw-1");
        // A second register with the same account fails with code 1001, whatever password is
        // given.
        assertEquals("1001 account already exists", call(o -> HypeUpLoginSDK.handleAccPwdRegister("alice", "other", o)));

        // The id is reset before login, so the equality check below proves that login set it
        // again.
        LoginHelper.setUserId(LoginHelper.DEFAULT_USER_ID);
        assertTrue(call(o -> HypeUpLoginSDK.handleAccPwdLogin("alice", "pw-1", o)).matches(AUTHORIZED));
        assertEquals(userId, LoginHelper.getUserId());
        assertEquals("1001 wrong password", call(o -> HypeUpLoginSDK.handleAccPwdLogin("alice", "pw-2", o)));
        // An unknown account gives code 2034, not the wrong-password 1001.
        assertEquals("2034 account does not exist", call(o -> HypeUpLoginSDK.handleAccPwdLogin("nobody", "pw-1", o)));
    }

    @Test
    public void guestListenerKeepsItsCredentialsAndClearDropsOnlyTheCachedGuest() throws Exception {
        // A one-element array lets the inner listener, an anonymous class, store the user it
        // received.
        JSONObject[] kept = new JSONObject[1];
        assertTrue(call(o -> HypeUpLoginSDK.handleRandomLogin(new ReunionLoginListener() {
            public void onSuccess(JSONObject user) { kept[0] = user; o.onSuccess(user); }
            public void onCancel() { o.onCancel(); }
            public void onFailed(int errorCode, String errorMsg) { o.onFailed(errorCode, errorMsg); }
        })).startsWith("success "));
        // The guest result carries a password as well as the authCode.
        assertTrue(kept[0].has("authCode") && kept[0].has("password"));

        SPUtil.put("keep", "yes");
        assertTrue(SPUtil.contains("randomLoginKey"));
        // clear(key) removes only the named key; the unrelated "keep" entry survives.
        SPUtil.clear("randomLoginKey");
        assertFalse(SPUtil.contains("randomLoginKey"));
        assertEquals("yes", SPUtil.getString("keep", null));
    }

    @Test
    public void modifiedPasswordReplacesTheOldOne() throws Exception {
        register("bob", "old-pw");
        // A wrong current password leaves the old password in place, as the next two logins
        // confirm.
        assertEquals("1001 wrong password", call(o -> HypeUpLoginSDK.handleAccPwdModPwd("bob", "not-it", "new-pw", o)));
        assertEquals("success", call(o -> HypeUpLoginSDK.handleAccPwdModPwd("bob", "old-pw", "new-pw", o)));
        assertEquals("1001 wrong password", call(o -> HypeUpLoginSDK.handleAccPwdLogin("bob", "old-pw", o)));
        assertTrue(call(o -> HypeUpLoginSDK.handleAccPwdLogin("bob", "new-pw", o)).matches(AUTHORIZED));
    }

    @Test
    public void fieldsAreCheckedBeforeAnyRequest() throws Exception {
        long requests = handleMsgs();
        // twenty has exactly 20 characters, so twenty + "k" has 21, one over each length limit.
        String twenty = "abcdefghijabcdefghij";
        // An account of only whitespace counts as empty.
        assertEquals("1001 请输入账号", call(o -> HypeUpLoginSDK.handleAccPwdLogin(" ", "pw", o)));
        assertEquals("1001 账号长度不能超过20", call(o -> HypeUpLoginSDK.handleAccPwdRegister(twenty + "k", "pw", o)));
        assertEquals("1001 请输入密码", call(o -> HypeUpLoginSDK.handleAccPwdLogin("carol", "", o)));
        assertEquals("1001 密码长度不能超过20", call(o -> HypeUpLoginSDK.handleAccPwdRegister("carol", twenty + "k", o)));
        // A null new password is caught like an empty one.
        assertEquals("1001 请输入新密码", call(o -> HypeUpLoginSDK.handleAccPwdModPwd("carol", "pw", null, o)));
        assertEquals("1001 新密码长度不能超过20", call(o -> HypeUpLoginSDK.handleAccPwdModPwd("carol", "pw", twenty + "k", o)));
        assertEquals("1001 账号不能为空", call(o -> HypeUpLoginSDK.handleAccBindGoogle(activity, "", o)));
        assertEquals("1001 账号长度不能超过20", call(o -> HypeUpLoginSDK.handleAccBindFaceBook(activity, PERMISSIONS, twenty + "k", o)));
        // The same handleMsg count shows that none of the rejected calls above sent a request.
        assertEquals(requests, handleMsgs());
        // Exactly 20 characters is within the limit for both account and password.
        assertTrue(call(o -> HypeUpLoginSDK.handleAccPwdRegister(twenty, twenty, o)).matches(AUTHORIZED));
    }

    @Test
    public void accountBindsLetFacebookAndGoogleLogIntoTheAccount() throws Exception {
        long userId = register("dave", "pw");
        // Binding needs the account to exist: the bind for an unknown account fails with 2034.
        assertEquals("success", call(o -> HypeUpLoginSDK.handleAccBindFaceBook(activity, PERMISSIONS, "dave", o)));
        assertEquals("success", call(o -> HypeUpLoginSDK.handleAccBindGoogle(activity, "dave", o)));
        assertEquals("2034 account does not exist", call(o -> HypeUpLoginSDK.handleAccBindGoogle(activity, "nobody", o)));

        LoginHelper.setUserId(LoginHelper.DEFAULT_USER_ID);
        // After the reset, Facebook and Google logins each bring back the id of the account they
        // were bound to.
        assertTrue(call(o -> HypeUpLoginSDK.handleFaceBookLogin(activity, PERMISSIONS, o)).startsWith("success "));
        assertEquals(userId, LoginHelper.getUserId());
        LoginHelper.setUserId(LoginHelper.DEFAULT_USER_ID);
        assertTrue(call(o -> HypeUpLoginSDK.handleGoogleLogin(activity, o)).matches(AUTHORIZED));
        assertEquals(userId, LoginHelper.getUserId());
    }
}

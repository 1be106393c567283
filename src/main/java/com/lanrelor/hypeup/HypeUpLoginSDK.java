/*
 * Static entry points for the SDK's account flows: account/password login, registration and
 * password change, third-party logins and bindings, guest (random) login, VK friend lists and
 * account logoff. Each method first checks its listener and arguments. It then either reports a
 * failure through the listener with a ResultCode, or passes the call to a helper (AuthHelper,
 * AccPwdHelper, AccountLogoffHelper) or to a platform adapter from IAdapterFactory. State is
 * shared with HypeUpSDK's init flags, LoginHelper's user ids and the JSON cached under
 * randomLoginKey, which guest login and the random-bind methods read and clearRandomCache removes.
 * The Google, Facebook, VK, Twitter, Huawei and Line login methods and handleSDKLogout need
 * HypeUpSDK.mInited to equal INIT_YES, and otherwise return after only a log entry.
 */
package com.lanrelor.hypeup;

import android.app.Activity;

import com.lanrelor.hypeup.callback.ServerConfigLoginListener;
import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.apiadapter.IFacebookAdapter;
import com.lanrelor.hypeup.apiadapter.IGoogleAdapter;
import com.lanrelor.hypeup.apiadapter.IHuaweiAdapter;
import com.lanrelor.hypeup.apiadapter.ILineAdapter;
import com.lanrelor.hypeup.apiadapter.ITwitterAdapter;
import com.lanrelor.hypeup.apiadapter.IVKAdapter;
import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.constant.InitStatus;
import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.helper.AccPwdHelper;
import com.lanrelor.hypeup.core.helper.AccountLogoffHelper;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.helper.AuthHelper;
import com.lanrelor.hypeup.core.helper.LoginHelper;
import com.lanrelor.hypeup.core.listener.ReunionAccBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionAccPwdModListener;
import com.lanrelor.hypeup.core.listener.ReunionAccPwdRegisterListener;
import com.lanrelor.hypeup.core.listener.ReunionAccountLogoffListener;
import com.lanrelor.hypeup.core.listener.ReunionBindGoogleListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionRandomBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionVkUserFriendsListener;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.hypeup.util.SPUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><strong>登录相关接口</strong></p>
 */
public class HypeUpLoginSDK {

    /**
     * 设置userId
     *
     * @param userId SDK内部ID
     */
    public static void setSDKUserId(long userId) {
        // Zero and negative ids are rejected with a log entry only; there is no callback and the
        // stored id is left as it was.
        if (userId <= 0) {
            ReunionLog.error("setUserId fail, userId <= 0");
            return;
        }

        // The first positive id wins. With a stored id of 0, setSDKUserId(5) stores 5, and a later
        // setSDKUserId(7) leaves 5 in place because the stored id is then above 0.
        if (LoginHelper.getUserId() <= 0) {
            LoginHelper.setUserId(userId);
        }
    }

    /**
     * 删除randomAccount本地缓存
     */
    public static void clearRandomCache() {
        // Removes the guest-account JSON that handleRandomLogin and both random-bind methods read.
        // Afterwards handleRandomLogin passes 0L and a null token to AuthHelper, and the random
        // binds fail with their RANDOM_BIND_*_FAIL code.
        SPUtil.remove("randomLoginKey");
    }

    /**
     * 处理SDK登出
     *
     */
    public static void handleSDKLogout(Activity activity) {
        // Without a finished init the method logs and returns, so neither the Google logout nor
        // the CpUserId reset happens.
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeupSDK!");
            return;
        }

        // Google logout runs only when the Google adapter is registered; a missing adapter is not
        // treated as an error here, and the CpUserId is cleared afterwards in either case.
        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if (iGoogleAdapter != null) {
            iGoogleAdapter.handleGoogleLogout(activity);
        }

        // 清理CpUserId
        LoginHelper.setCpUserId("");
    }

    /**
     * 处理账号密码登录
     *
     * @param account 账号
     * @param passwd 密码
     * @param reunionLoginListener 登录回调
     */
    public static void handleAccPwdLogin(String account, String passwd, ReunionLoginListener reunionLoginListener) {
        // A null listener leaves no way to report the result, so this case is only logged. Every
        // later failure goes through onFailed with CLIENT_PARAM_ERROR and a user-facing message.
        if(reunionLoginListener == null) {
            ReunionLog.error("handleAccPwdLogin fail, param reunionLoginListener is null");
            return;
        }

        // Checks run in a fixed order and stop at the first failure: account blank, account too
        // long, password blank, password too long.
        if(CommonUtil.isBlank(account)) {
            reunionLoginListener.onFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "请输入账号");
            return;
        }

        // The limit counts String chars, so a 20-char account is accepted and a 21-char one is
        // rejected; it runs only after the blank check has passed.
        if(account.length() > 20) {
            reunionLoginListener.onFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "账号长度不能超过20");
            return;
        }

        if(CommonUtil.isBlank(passwd)) {
            reunionLoginListener.onFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "请输入密码");
            return;
        }

        if(passwd.length() > 20) {
            reunionLoginListener.onFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "密码长度不能超过20");
            return;
        }

        // Only input that passed every check reaches AuthHelper, which receives the listener along
        // with it; no init check is made first.
        AuthHelper.accPwdLoginAuth(account, passwd, reunionLoginListener);
    }

    /**
     * 处理账号密码注册
     *
     * @param account 账号
     * @param passwd 密码
     * @param reunionAccPwdRegisterListener 注册回调
     */
    public static void handleAccPwdRegister(String account, String passwd, ReunionAccPwdRegisterListener reunionAccPwdRegisterListener) {
        // Uses the same validation order and 20-char limits as handleAccPwdLogin, but reports
        // failures through onAccPwdRegisterFailed.
        if(reunionAccPwdRegisterListener == null) {
            ReunionLog.error("handleAccPwdRegister fail, param reunionLoginListener is null");
            return;
        }

        if(CommonUtil.isBlank(account)) {
            reunionAccPwdRegisterListener.onAccPwdRegisterFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "请输入账号");
            return;
        }

        if(account.length() > 20) {
            reunionAccPwdRegisterListener.onAccPwdRegisterFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "账号长度不能超过20");
            return;
        }

        if(CommonUtil.isBlank(passwd)) {
            reunionAccPwdRegisterListener.onAccPwdRegisterFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "请输入密码");
            return;
        }

        if(passwd.length() > 20) {
            reunionAccPwdRegisterListener.onAccPwdRegisterFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "密码长度不能超过20");
            return;
        }

        // Like account login, registration does not check HypeUpSDK.mInited before calling
        // AuthHelper.
        AuthHelper.accPwdRegisterAuth(account, passwd, reunionAccPwdRegisterListener);
    }

    /**
     * 处理账号密码修改密码
     *
     * @param account 账号
     * @param oldPasswd 旧密码
     * @param newPasswd 新密码
     * @param reunionAccPwdModListener 修改密码回调
     */
    public static void handleAccPwdModPwd(String account, String oldPasswd, String newPasswd, ReunionAccPwdModListener reunionAccPwdModListener) {
        // Six checks stop at the first failure: account, then old password, then new password,
        // each tested first for blank and then for more than 20 chars.
        if(reunionAccPwdModListener == null) {
            ReunionLog.error("handleAccPwdModPwd fail, param reunionLoginListener is null");
            return;
        }

        if(CommonUtil.isBlank(account)) {
            reunionAccPwdModListener.onAccPwdModFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "请输入账号");
            return;
        }

        if(account.length() > 20) {
            reunionAccPwdModListener.onAccPwdModFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "账号长度不能超过20");
            return;
        }

        if(CommonUtil.isBlank(oldPasswd)) {
            reunionAccPwdModListener.onAccPwdModFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "请输入密码");
            return;
        }

        if(oldPasswd.length() > 20) {
            reunionAccPwdModListener.onAccPwdModFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "密码长度不能超过20");
            return;
        }

        // Nothing here compares newPasswd with oldPasswd, so equal values are passed to
        // AccPwdHelper as given.
        if(CommonUtil.isBlank(newPasswd)) {
            reunionAccPwdModListener.onAccPwdModFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "请输入新密码");
            return;
        }

        if(newPasswd.length() > 20) {
            reunionAccPwdModListener.onAccPwdModFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "新密码长度不能超过20");
            return;
        }

        AccPwdHelper.accPwdMod(account, oldPasswd, newPasswd, reunionAccPwdModListener);
    }

    /**
     * 登录Google账号
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleGoogleLogin(Activity activity, ReunionLoginListener loginListener) {
        // Order of checks: SDK init (silent return), listener (log only), adapter registered,
        // server config loaded, then Google client id present. The adapter is asked to log in only
        // when all of these pass.
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeupSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleGoogleLogin fail, param reunionLoginListener is null");
            return;
        }

        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        // A missing adapter is reported as GOOGLE_MODULE_NOT_REGISTER with that code's own
        // message.
        if(iGoogleAdapter == null) {
            ReunionLog.error("handleGoogleLogin fail, please check import and register hypeup-google");
            ResultCode resultCode = ResultCode.GOOGLE_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // 服务端配置信息没初始化
        if(HypeUpSDK.mServerInited != InitStatus.INIT_YES.getCode()) {
            // When server config is not yet loaded, the adapter, activity and listener are handed
            // to a ServerConfigLoginListener given to getServerConfigInfo. This call then returns
            // without reaching the client-id check or the adapter login.
            HypeUpSDK.getServerConfigInfo(new ServerConfigLoginListener(iGoogleAdapter, activity, loginListener));
            return;
        }

        // 服务端配置数据不完整
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // The Google client id comes from the AppInfo held by AppInfoHelper; a null AppInfo and a
        // blank id both give GOOGLE_CONFIG_ERROR.
        if(appInfo == null || CommonUtil.isBlank(appInfo.getGoogleClientId())) {
            ResultCode resultCode = ResultCode.GOOGLE_CONFIG_ERROR;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // Reached only with an initialized SDK, a registered adapter, loaded server config and a
        // non-blank Google client id.
        iGoogleAdapter.handleGoogleLogin(activity, loginListener);
    }

    /**
     * 重新登录Google账号
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleGoogleLoginWithoutCache(Activity activity, ReunionLoginListener loginListener) {
        // Unlike handleGoogleLogin, this path does not fetch server config first: if AppInfo or
        // its Google client id is missing, it fails at once with GOOGLE_CONFIG_ERROR.
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeupSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleGoogleLogin fail, param reunionLoginListener is null");
            return;
        }

        // 服务端配置数据不完整
        AppInfo appInfo = AppInfoHelper.getAppInfo();
        // The config check runs before the adapter lookup here. When both are missing, the
        // listener gets GOOGLE_CONFIG_ERROR rather than GOOGLE_MODULE_NOT_REGISTER.
        if(appInfo == null || CommonUtil.isBlank(appInfo.getGoogleClientId())) {
            ResultCode resultCode = ResultCode.GOOGLE_CONFIG_ERROR;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if(iGoogleAdapter == null) {
            ReunionLog.error("handleGoogleLogin fail, please check import and register hypeup-google");
            ResultCode resultCode = ResultCode.GOOGLE_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // Calls the adapter's no-cache login variant instead of its handleGoogleLogin.
        iGoogleAdapter.handleGoogleLoginWithoutCache(activity, loginListener);
    }

    /**
     * Google账号绑定到当前用户
     *
     * @param activity   对应的activity
     * @param bindGoogleListener google绑定回调
     */
    public static void handleAccBindGoogle(Activity activity, String cpUserId, ReunionBindGoogleListener bindGoogleListener) {
        // No init check here; cpUserId is checked with the same blank and 20-char rules used for
        // account names before the adapter is looked up.
        if (bindGoogleListener == null) {
            ReunionLog.error("handleAccBindGoogle fail, param reunionAccBindFaceBookListener is null");
            return;
        }

        if (CommonUtil.isBlank(cpUserId)) {
            bindGoogleListener.onBindGoogleFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "账号不能为空");
            return;
        }

        if (cpUserId.length() > 20) {
            bindGoogleListener.onBindGoogleFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "账号长度不能超过20");
            return;
        }

        // The adapter lookup comes after the parameter checks. Invalid input is therefore reported
        // as CLIENT_PARAM_ERROR even when the Google module is absent.
        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if(iGoogleAdapter == null) {
            ReunionLog.error("handleRandomBindGoogle fail, please check import and register hypeup-google");
            ResultCode resultCode = ResultCode.GOOGLE_MODULE_NOT_REGISTER;
            bindGoogleListener.onBindGoogleFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // cpUserId is passed to the adapter as given, together with the activity and listener.
        iGoogleAdapter.handleAccBindGoogle(activity, cpUserId, bindGoogleListener);
    }

    /**
     * Google账号绑定到当前用户(随机账号)
     *
     * @param activity   对应的activity
     * @param bindGoogleListener google绑定回调
     */
    public static void handleRandomBindGoogle(Activity activity, ReunionBindGoogleListener bindGoogleListener) {
        // Binding is allowed only when the signed-in user is the cached guest account. The cache
        // must exist, parse as JSON with a numeric userId, and match LoginHelper.getUserId().
        if (bindGoogleListener == null) {
            ReunionLog.error("handleRandomBindGoogle fail, param reunionAccBindFaceBookListener is null");
            return;
        }

        long userId;
        try {
            // The default is null, so a missing key gives null here rather than an empty string.
            String randomAccountInfoStr = SPUtil.getString("randomLoginKey", null);
            if (CommonUtil.isBlank(randomAccountInfoStr)) {
                String msg = "[handleRandomBindGoogle fail, randomAccount cache is null]";
                ReunionLog.error(msg);
                bindGoogleListener.onBindGoogleFailed(ResultCode.RANDOM_BIND_GOOGLE_FAIL.getCode(), msg);
                return;
            }

            JSONObject jsonRandomAccountCache = new JSONObject(randomAccountInfoStr);
            // getLong throws JSONException when userId is missing or not a number, and that lands
            // in the catch below with the same failure code.
            long cacheUserId = jsonRandomAccountCache.getLong("userId");
            userId = LoginHelper.getUserId();

            // Example: a cached userId of 42 with a logged-in id of 42 proceeds; a logged-in id of
            // 57 fails, since the current login is not the cached guest. This failure is reported
            // without a log entry.
            if (cacheUserId != userId) {
                String msg = "[handleRandomBindGoogle fail, curr login user.loginType is not random]";
                bindGoogleListener.onBindGoogleFailed(ResultCode.RANDOM_BIND_GOOGLE_FAIL.getCode(), msg);
                return;
            }
        } catch (JSONException e) {
            // Malformed cache text reaches here from the JSONObject constructor or getLong. Every
            // failure path above returns, so userId is always assigned when execution reaches the
            // adapter lookup.
            String msg = "[handleRandomBindGoogle fail, Trans randomAccount cache fail]";
            ReunionLog.error(msg);
            bindGoogleListener.onBindGoogleFailed(ResultCode.RANDOM_BIND_GOOGLE_FAIL.getCode(), msg);
            return;
        }

        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if(iGoogleAdapter == null) {
            ReunionLog.error("handleRandomBindGoogle fail, please check import and register hypeup-google");
            ResultCode resultCode = ResultCode.GOOGLE_MODULE_NOT_REGISTER;
            bindGoogleListener.onBindGoogleFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // The adapter receives the checked guest userId, not a cpUserId as in handleAccBindGoogle.
        iGoogleAdapter.handleRandomBindGoogle(activity, userId, bindGoogleListener);
    }
    /**
     * 登录FaceBook账号
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleFaceBookLogin(Activity activity, List<String> permissions, ReunionLoginListener loginListener) {
        // Unlike Google login, there is no server-config step. Permissions are forwarded to the
        // adapter as given, with no null or empty check here.
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleFacebookLogin fail, param reunionLoginListener is null");
            return ;
        }

        // A null adapter is reported through the listener as FACEBOOK_MODULE_NOT_REGISTER.
        IFacebookAdapter iFacebookAdapter = IAdapterFactory.getInstance().adtFacebook();
        if(iFacebookAdapter == null) {
            ReunionLog.error("handleFacebookLogin fail, please check import and register hypeup-facebook");
            ResultCode resultCode = ResultCode.FACEBOOK_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        iFacebookAdapter.handleFaceBookLogin(activity, permissions, loginListener);
    }

    /**
     * 重新登录FaceBook账号
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleFaceBookLoginWithOutCache(Activity activity, List<String> permissions, ReunionLoginListener loginListener) {
        // Uses the same checks as handleFaceBookLogin; only the adapter method called at the end
        // differs.
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleFacebookLogin fail, param reunionLoginListener is null");
            return ;
        }

        IFacebookAdapter iFacebookAdapter = IAdapterFactory.getInstance().adtFacebook();
        if(iFacebookAdapter == null) {
            ReunionLog.error("handleFacebookLogin fail, please check import and register hypeup-facebook");
            ResultCode resultCode = ResultCode.FACEBOOK_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        iFacebookAdapter.handleFaceBookLoginWithOutCache(activity, permissions, loginListener);
    }

    /**
     * FaceBook账号绑定到当前用户
     *
     * @param activity   对应的activity
     * @param bindFaceBookListener facebook绑定回调
     */
    public static void handleAccBindFaceBook(Activity activity, List<String> permissions, String cpUserId, ReunionAccBindFaceBookListener bindFaceBookListener) {
        // Mirrors handleAccBindGoogle: listener first, then the cpUserId blank and 20-char checks,
        // then the adapter lookup, with failures reported on onAccBindFaceBookFailed.
        if (bindFaceBookListener == null) {
            ReunionLog.error("handleAccBindFaceBook fail, param reunionAccBindFaceBookListener is null");
            return;
        }

        if (CommonUtil.isBlank(cpUserId)) {
            bindFaceBookListener.onAccBindFaceBookFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "账号不能为空");
            return;
        }

        if (cpUserId.length() > 20) {
            bindFaceBookListener.onAccBindFaceBookFailed(ResultCode.CLIENT_PARAM_ERROR.getCode(), "账号长度不能超过20");
            return;
        }

        // As with Google binding, parameter errors take precedence over a missing Facebook module.
        IFacebookAdapter iFacebookAdapter = IAdapterFactory.getInstance().adtFacebook();
        if(iFacebookAdapter == null) {
            ReunionLog.error("handleAccBindFaceBook fail, please check import and register hypeup-facebook");
            ResultCode resultCode = ResultCode.FACEBOOK_MODULE_NOT_REGISTER;
            bindFaceBookListener.onAccBindFaceBookFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        iFacebookAdapter.handleAccBindFaceBook(activity, permissions, cpUserId, bindFaceBookListener);
    }

    /**
     * FaceBook账号绑定到当前用户(随机账号)
     *
     * @param activity   对应的activity
     * @param bindFaceBookListener facebook绑定回调
     */
    public static void handleRandomBindFaceBook(Activity activity, List<String> permissions, ReunionRandomBindFaceBookListener bindFaceBookListener) {
        // Runs the same guest-cache checks as handleRandomBindGoogle and reports failures with
        // RANDOM_BIND_FACEBOOK_FAIL through onRandomBindFaceBookFailed.
        if (bindFaceBookListener == null) {
            ReunionLog.error("handleAccBindFaceBook fail, param reunionAccBindFaceBookListener is null");
            return;
        }

        long userId;
        try {
            String randomAccountInfoStr = SPUtil.getString("randomLoginKey", null);
            if (CommonUtil.isBlank(randomAccountInfoStr)) {
                String msg = "[handleRandomBindFaceBook fail, randomAccount cache is null]";
                ReunionLog.error(msg);
                bindFaceBookListener.onRandomBindFaceBookFailed(ResultCode.RANDOM_BIND_FACEBOOK_FAIL.getCode(), msg);
                return;
            }

            JSONObject jsonRandomAccountCache = new JSONObject(randomAccountInfoStr);
            long cacheUserId = jsonRandomAccountCache.getLong("userId");
            userId = LoginHelper.getUserId();

            // Only the cached userId is compared; the cached token is not read on this path.
            if (cacheUserId != userId) {
                String msg = "[handleRandomBindFaceBook fail, curr login user.loginType is not random]";
                bindFaceBookListener.onRandomBindFaceBookFailed(ResultCode.RANDOM_BIND_FACEBOOK_FAIL.getCode(), msg);
                return;
            }
        } catch (JSONException e) {
            String msg = "[handleRandomBindFaceBook fail, Trans randomAccount cache fail]";
            ReunionLog.error(msg);
            bindFaceBookListener.onRandomBindFaceBookFailed(ResultCode.RANDOM_BIND_FACEBOOK_FAIL.getCode(), msg);
            return;
        }

        IFacebookAdapter iFacebookAdapter = IAdapterFactory.getInstance().adtFacebook();
        if(iFacebookAdapter == null) {
            ReunionLog.error("handleAccBindFaceBook fail, please check import and register hypeup-facebook");
            ResultCode resultCode = ResultCode.FACEBOOK_MODULE_NOT_REGISTER;
            bindFaceBookListener.onRandomBindFaceBookFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // Both the permissions and the checked guest userId are forwarded to the adapter.
        iFacebookAdapter.handleRandomBindFaceBook(activity, permissions, userId, bindFaceBookListener);
    }

    /**
     * vk login
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleVKLogin(Activity activity, ReunionLoginListener loginListener) {
        // The VK, Twitter, Huawei and Line logins share one shape: init check, listener check, and
        // adapter lookup with a per-platform *_MODULE_NOT_REGISTER failure, followed by
        // delegation.
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleVKLogin fail, param reunionLoginListener is null");
            return;
        }

        IVKAdapter ivkAdapter = IAdapterFactory.getInstance().adtVK();
        if(ivkAdapter == null) {
            ReunionLog.error("handleVKLogin fail, please check import and register hypeup-vk");
            ResultCode resultCode = ResultCode.VK_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        // Unlike Google, no server config or client id is checked before the adapter is called.
        ivkAdapter.handleVKLogin(activity, loginListener);
    }

    /**
     * twitter login
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleTwitterLogin(Activity activity, ReunionLoginListener loginListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleTwitterLogin fail, param reunionLoginListener is null");
            return;
        }

        // With no Twitter adapter registered, the listener receives TWITTER_MODULE_NOT_REGISTER.
        ITwitterAdapter iTwitterAdapter = IAdapterFactory.getInstance().adtTwitter();
        if(iTwitterAdapter == null) {
            ReunionLog.error("handleTwitterLogin fail, please check import and register hypeup-twitter");
            ResultCode resultCode = ResultCode.TWITTER_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        iTwitterAdapter.handleTwitterLogin(activity, loginListener);
    }

    /**
     * huawei login
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleHuaweiLogin(Activity activity, ReunionLoginListener loginListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleHuaweiLogin fail, param reunionLoginListener is null");
            return;
        }

        IHuaweiAdapter iHuaweiAdapter = IAdapterFactory.getInstance().adtHuawei();
        if(iHuaweiAdapter == null) {
            ReunionLog.error("handleHuaweiLogin fail, please check import and register hypeup-huawei");
            ResultCode resultCode = ResultCode.HUAWEI_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        iHuaweiAdapter.handleHuaweiLogin(activity, loginListener);
    }

    /**
     * line login
     *
     * @param activity   对应的activity
     * @param loginListener 登录结果的回调函数
     */
    public static void handleLineLogin(Activity activity, ReunionLoginListener loginListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (loginListener == null) {
            ReunionLog.error("handleLineLogin fail, param reunionLoginListener is null");
            return;
        }

        ILineAdapter iLineAdapter = IAdapterFactory.getInstance().adtLine();
        if(iLineAdapter == null) {
            ReunionLog.error("handleLineLogin fail, please check import and register hypeup-line");
            ResultCode resultCode = ResultCode.LINE_MODULE_NOT_REGISTER;
            loginListener.onFailed(resultCode.getCode(), resultCode.getMsg());
            return;
        }

        iLineAdapter.handleLineLogin(activity, loginListener);
    }

    /**
     * 游客登录
     *
     * @param reunionLoginListener 游客登录结果的回调函数
     */
    public static void handleRandomLogin(ReunionLoginListener reunionLoginListener) {
        // Guest login has no init check and never fails locally once a listener is given. A
        // missing or unreadable cache falls back to a request with 0L and a null token.
        if (reunionLoginListener == null) {
            ReunionLog.error("handleRandomLogin fail, param reunionLoginListener is null");
            return;
        }

        try {
            String randomAccountInfoStr = SPUtil.getString("randomLoginKey", null);
            if (CommonUtil.isBlank(randomAccountInfoStr)) {
                ReunionLog.error("[handleRandomLogin, randomAccount cache is null]");
                // 0L and a null token are what AuthHelper receives whenever no cached guest
                // account could be read.
                AuthHelper.handleRandomLogin(0L, null, reunionLoginListener);
                return;
            }

            JSONObject jsonRandomAccountCache = new JSONObject(randomAccountInfoStr);
            // Example: a cache of {"userId":42,"userToken":"abc"} becomes handleRandomLogin(42,
            // "abc", listener). A cache without userToken throws from getString and takes the
            // catch path instead.
            AuthHelper.handleRandomLogin(jsonRandomAccountCache.getLong("userId"),
                    jsonRandomAccountCache.getString("userToken"), reunionLoginListener);
        } catch (JSONException e) {
            ReunionLog.error("[Trans randomAccount cache fail]");
            // A parse failure is treated like an empty cache rather than reported to the listener
            // as an error.
            AuthHelper.handleRandomLogin(0L, null, reunionLoginListener);
        }
    }

    /**
     * 获取所有好友信息
     *
     * @param getVKUserFriendListener 好友信息回调
     */
    public static void getVkUserFriends(ReunionVkUserFriendsListener getVKUserFriendListener) {
        if (getVKUserFriendListener == null) {
            ReunionLog.error("getVkUserFriends fail, param reunionVkUserFriendsListener is null");
            return;
        }

        // When the VK adapter is absent, the call only logs at debug level and returns, so the
        // listener is not called in that case.
        IVKAdapter ivkAdapter = IAdapterFactory.getInstance().adtVK();
        if(ivkAdapter == null) {
            ReunionLog.debug("getVkUserFriends fail, please check import and register hypeup-vk");
            return;
        }

        ivkAdapter.getVKUserFriend(getVKUserFriendListener);
    }

    /**
     * 获取未授权好友信息
     *
     * @param getVKUserFriendListener 好友信息回调
     */
    public static void getVkUserNotAuthFriends(ReunionVkUserFriendsListener getVKUserFriendListener) {
        if (getVKUserFriendListener == null) {
            ReunionLog.error("getVkUserNotAuthFriends fail, param reunionVkUserFriendsListener is null");
            return;
        }

        // Handled the same way as getVkUserFriends, including the silent return when VK is absent,
        // but calls getVKUserNotAuthFriend on the adapter.
        IVKAdapter ivkAdapter = IAdapterFactory.getInstance().adtVK();
        if(ivkAdapter == null) {
            ReunionLog.debug("getVkUserNotAuthFriends fail, please check import and register hypeup-vk");
            return;
        }

        ivkAdapter.getVKUserNotAuthFriend(getVKUserFriendListener);
    }

    /**
     * 注销SDK账号
     *
     * @param reunionAccountLogoffListener 注销回调
     */
    public static void handleAccountLogoff(ReunionAccountLogoffListener reunionAccountLogoffListener) {
        // Only the listener is checked; no init or login check happens here before
        // AccountLogoffHelper takes over.
        if (reunionAccountLogoffListener == null) {
            ReunionLog.error("handleAccountLogoff fail, param reunionAccountLogoffListener is null");
            return;
        }

        AccountLogoffHelper.handleAccountLogoff(reunionAccountLogoffListener);
    }
}

/*
 * Wraps the Facebook SDK for login, two account-binding flows and sharing. All state is static:
 * one CallbackManager, the current operation type, the bind parameters and one pending listener
 * per flow. A new request therefore replaces any pending one, and only one Facebook login flow is
 * tracked at a time. registerFaceBookCallBack builds the CallbackManager, a login callback that
 * dispatches on currOperateType, and the share and messenger dialogs. It runs from initFaceBook's
 * polling timer, or from a login path when the SDK must be initialized first. Results reach these
 * callbacks only when the activity's results are passed to onActivityResult.
 */
package com.lanrelor.hypeup.apiadapter.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.apiadapter.IFacebookAdapter;
import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.constant.AuthType;
import com.lanrelor.hypeup.core.constant.RequestCode;
import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.constant.ThirdName;
import com.lanrelor.hypeup.core.helper.AccPwdHelper;
import com.lanrelor.hypeup.core.helper.AuthHelper;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.core.listener.ReunionAccBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionRandomBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.FileUtil;
import com.lanrelor.hypeup.util.ReunionLog;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class FacebookAdapter implements IFacebookAdapter {

    /**
     * Values of currOperateType; each login callback compares against all three to choose which
     * pending listener gets the result.
     */
    private static final int OPERATE_LOGIN = 0;         // 登录
    private static final int OPERATE_ACC_BIND = 1;      // 绑定FB
    private static final int OPERATE_RANDOM_BIND = 2;   // 绑定游客

    /**
     * Null until registerFaceBookCallBack runs, and replaced by a new manager each time that
     * method runs.
     */
    private static CallbackManager callbackManager;
    /**
     * Written by each handle method before logIn and read when the login callback fires; it starts
     * at 0, which is OPERATE_LOGIN.
     */
    private static int currOperateType;
    /**
     * Used only for OPERATE_ACC_BIND; holds the value from the most recent account-bind request.
     */
    private static String bindUserName = "";
    /**
     * Used only for OPERATE_RANDOM_BIND; holds the user id from the most recent guest-bind
     * request.
     */
    private static long randomUserId = 0;

    /**
     * These listeners stay set after a flow completes; only a later request of the same kind
     * replaces them.
     */
    private static ReunionLoginListener currReunionLoginListener;
    private static ReunionShareListener currReunionShareListener;
    private static ReunionAccBindFaceBookListener currAccBindFaceBookListener;
    private static ReunionRandomBindFaceBookListener currRandomBindFaceBookListener;
    /**
     * Created with the Activity given to registerFaceBookCallBack and reused by shareMessage; null
     * until registration.
     */
    private static ShareDialog shareDialog;
    private static MessageDialog messageDialog;

    public static void register() {
        FacebookAdapter facebookAdapter = new FacebookAdapter();
        IAdapterFactory.getInstance().registerFaceBook(facebookAdapter);
    }

    /**
     * Each call creates a new CallbackManager, registers a new login callback on the LoginManager
     * singleton and builds new dialogs bound to mainActivity.
     */
    private void registerFaceBookCallBack(Activity mainActivity) {
        callbackManager = CallbackManager.Factory.create();
        // Dispatch example: with currOperateType 1, a successful login calls accPwdBindFaceBook
        // with the stored bindUserName plus the new token and user id.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                ReunionLog.info(String.format("facebook onSuccess response:%s, currOperateType:%d",
                        loginResult.getAccessToken(), currOperateType));
                AccessToken accessToken = loginResult.getAccessToken();
                String token = accessToken.getToken();
                String userId = accessToken.getUserId();

                // Because of the null checks, a result for an operation with no pending listener
                // is dropped without notice.
                if (currOperateType == OPERATE_LOGIN && currReunionLoginListener != null) {
                    AuthHelper.facebookAuth(token, userId, accessToken.getExpires(), currReunionLoginListener);
                }

                if (currOperateType == OPERATE_ACC_BIND && currAccBindFaceBookListener != null) {
                    AccPwdHelper.accPwdBindFaceBook(bindUserName, token, userId, currAccBindFaceBookListener);
                }

                if (currOperateType == OPERATE_RANDOM_BIND && currRandomBindFaceBookListener != null) {
                    AuthHelper.randomBindFaceBook(randomUserId, token, userId, currRandomBindFaceBookListener);
                }
            }

            @Override
            public void onCancel() {
                ReunionLog.info(String.format("facebook onCancel"));
                if (currOperateType == OPERATE_LOGIN && currReunionLoginListener != null) {
                    currReunionLoginListener.onCancel();
                }

                if (currOperateType == OPERATE_ACC_BIND && currAccBindFaceBookListener != null) {
                    currAccBindFaceBookListener.onAccBindFaceBookCancel();
                }

                if (currOperateType == OPERATE_RANDOM_BIND && currRandomBindFaceBookListener != null) {
                    currRandomBindFaceBookListener.onRandomBindFaceBookCancel();
                }
            }

            @Override
            public void onError(@NotNull FacebookException error) {
                ReunionLog.info(String.format("facebook onError response:%s, currOperateType:%d", error.getMessage(), currOperateType));
                if (currOperateType == OPERATE_LOGIN) {
                    ReunionLog.error(String.format("handleFaceBookLogin fail:%s", error.getMessage()));
                    currReunionLoginListener.onFailed(ResultCode.FACEBOOK_LOGIN_RESULT_ERROR.getCode(), String.format("handleFaceBookLogin fail:%s", error.getMessage()));
                    // Login errors also go out as a login-fail report; bind errors go only to
                    // their listener.
                    ReportHelper.reportEventLoginFail(AuthType.FACEBOOK.getAuthType(),
                            2,
                            String.format("handleFaceBookLogin fail:%s", error.getMessage()));
                }

                if (currOperateType == OPERATE_ACC_BIND && currAccBindFaceBookListener != null) {
                    currAccBindFaceBookListener.onAccBindFaceBookFailed(ResultCode.FACEBOOK_ACC_BIND_RESULT_ERROR.getCode(), error.getMessage());
                }

                if (currOperateType == OPERATE_RANDOM_BIND && currRandomBindFaceBookListener != null) {
                    currRandomBindFaceBookListener.onRandomBindFaceBookFailed(ResultCode.FACEBOOK_RANDOM_BIND_RESULT_ERROR.getCode(), error.getMessage());
                }
            }
        });

        // 这个 dialog 的意思是, 
        // 生成好的内容, 那干什么?打开第三方应用, 例如带着图片或是文字打开 facebook 
        shareDialog = new ShareDialog(mainActivity);
        // Tied to REQUEST_CODE_FACEBOOK_SHARE, so results under that code reach this callback
        // through callbackManager.onActivityResult.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result sharerResult) {
                currReunionShareListener.onSuccess();
            }

            @Override
            public void onCancel() {
                if (currReunionShareListener != null) {
                    currReunionShareListener.onCancel();
                }
            }

            @Override
            public void onError(@NotNull FacebookException error) {
                currReunionShareListener.onFailed(error.getMessage());
            }
        }, RequestCode.REQUEST_CODE_FACEBOOK_SHARE.getCode());

        // The messenger dialog has its own request code and shares the same listener field as the
        // share dialog.
        messageDialog = new MessageDialog(mainActivity);
        messageDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result sharerResult) {
                currReunionShareListener.onSuccess();
            }

            @Override
            public void onCancel() {
                currReunionShareListener.onCancel();
            }

            @Override
            public void onError(@NotNull FacebookException error) {
                currReunionShareListener.onFailed(error.getMessage());
            }
        }, RequestCode.REQUEST_CODE_FACEBOOK_MESSENGER.getCode());
    }

    @Override
    public void handleAccBindFaceBook(Activity mainActivity, List<String> permissions, String userName, ReunionAccBindFaceBookListener listener) {
        // Unlike login, this does not start SDK initialization. When FacebookSdk.isInitialized() is
        // false, it fails with FACEBOOK_INIT_FAIL. State is set only after this check, so a rejected call
        // leaves the earlier pending state untouched.
        if (!FacebookSdk.isInitialized()) {
            listener.onAccBindFaceBookFailed(ResultCode.FACEBOOK_INIT_FAIL.getCode(), "faceBook has not inited");
            return;
        }

        // State is written before logIn because the login callback reads it when the result comes
        // back.
        currOperateType = OPERATE_ACC_BIND;
        bindUserName = userName;
        currAccBindFaceBookListener = listener;
        LoginManager.getInstance().logIn(mainActivity, permissions);
    }

    @Override
    public void handleFaceBookLogin(Activity mainActivity, List<String> permissions, ReunionLoginListener listener) {
        // Unlike the bind flows, state is written before the init check, so an init-then-login
        // sequence still resolves as OPERATE_LOGIN.
        currOperateType = OPERATE_LOGIN;
        currReunionLoginListener = listener;
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(mainActivity,
                    new FacebookSdk.InitializeCallback() {
                        @Override
                        public void onInitialized() {
                            // Callbacks are registered before logIn so the login result has a
                            // handler once it returns.
                            registerFaceBookCallBack(mainActivity);
                            LoginManager.getInstance().logIn(mainActivity, permissions);
                        }
                    });
            return;
        }
        // No registration happens on this path; it relies on callbacks registered earlier by
        // initFaceBook's timer or by an earlier init path.
        LoginManager.getInstance().logIn(mainActivity, permissions);
    }

    @Override
    public void handleFaceBookLoginWithOutCache(Activity mainActivity, List<String> permissions, ReunionLoginListener listener) {
        // Same flow as handleFaceBookLogin, except the cached session is dropped first.
        currOperateType = OPERATE_LOGIN;
        currReunionLoginListener = listener;
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(mainActivity,
                    new FacebookSdk.InitializeCallback() {
                        @Override
                        public void onInitialized() {
                            registerFaceBookCallBack(mainActivity);
                            LoginManager.getInstance().logOut();
                            LoginManager.getInstance().logIn(mainActivity, permissions);
                        }
                    });
            return;
        }

        // On both paths logOut() runs before logIn(), so no cached session is reused.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logIn(mainActivity, permissions);
    }

    @Override
    public void handleRandomBindFaceBook(Activity mainActivity, List<String> permissions, long userId, ReunionRandomBindFaceBookListener listener) {
        // Like the account bind, this fails at once without initializing the SDK and leaves the
        // earlier state as it was.
        if (!FacebookSdk.isInitialized()) {
            listener.onRandomBindFaceBookFailed(ResultCode.FACEBOOK_INIT_FAIL.getCode(), "[faceBook has not inited]");
            return;
        }

        // All three values must be set before logIn, because the success callback passes
        // randomUserId to randomBindFaceBook.
        currOperateType = OPERATE_RANDOM_BIND;
        randomUserId = userId;
        currRandomBindFaceBookListener = listener;
        LoginManager.getInstance().logIn(mainActivity, permissions);
    }

    @Override
    public void initFaceBook(Activity mainActivity) {
        // The matching end report is sent from the timer task, only after the SDK reports it is
        // initialized.
        ReportHelper.reportEventThirdSDKInitStart(ThirdName.THIRD_NAME_FACEBOOK);

        // Polls every 500 ms, starting immediately, until FacebookSdk.isInitialized() is true. Then
        // it registers callbacks, cancels the timer and sends the end report once. For example, if
        // isInitialized() turns true at 1.2 s, the runs at 0, 500 and 1000 ms do nothing and the run
        // at 1500 ms registers. The task runs on the Timer thread, not the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (FacebookSdk.isInitialized()) {
                    registerFaceBookCallBack(mainActivity);
                    // cancel stops future runs, and the current run still finishes, so the end
                    // report below goes out only once.
                    timer.cancel();

                    ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_FACEBOOK, 1, 0, null, null);
                }
            }
        }, 0, 500);
    }

    @Override
    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
        // Results that arrive before registration are ignored, because no manager exists to
        // deliver them.
        if (callbackManager != null) {
            // Every request code is forwarded, including login, share and messenger, and this
            // happens before the null-data check.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (data == null) {
                return;
            }
            // 读取选取图片的结果
            if (Intent.ACTION_PICK.equals(data.getAction())) {
                P0.a_2.a();
                mPicking = true;
            }
        }
    }
    /**
     * Only ever set to true, in onActivityResult after an ACTION_PICK result; shareMessage reads
     * it.
     */
    private boolean mPicking = false;

    /**
     * 分享消息(facebook)
     */
    @Override
    public void shareMessage(Activity mainActivity, ShareMessage shareMessage, ReunionShareListener listener) {
        // Stored before the init check, so the dialogs' callbacks can reach it. It is replaced
        // even when this call then fails.
        currReunionShareListener = listener;
        if (!FacebookSdk.isInitialized()) {
            listener.onFailed("faceBook has not inited");
            return;
        }

        // A request with the messenger method type ends here with onFailed, before any content is
        // built.
        if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK_MESSENGER.getShareMethodType()) {
            P0.a_2.a();
            ReunionLog.error("share message fail, uninstall messenger");
            listener.onFailed("share message fail, uninstall messenger");
            return;
        }

        // URL and IMG are handled in an else-if chain, and VIDEO is checked afterwards by a
        // separate if; a message has one content type, so at most one branch does work.
        if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.URL.getShareContentType()) {
            // A blank URL fails the share.
            if (CommonUtil.isBlank(shareMessage.getUrl())) {
                ReunionLog.error("share message fail,contentType is ShareContentType.URL, shareMessage.url is null");
                listener.onFailed("shareMessage.url is null, please check url");
                return;
            }

            // Uri.parse does not validate the URL. The hashtag is set even when it is blank,
            // unlike the image path.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareMessage.getUrl()))
                    .setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag(shareMessage.getHashTag())
                            .build()
                    ).build();
            
            // 大写的 ShareMethodType 和小写的 shareMethodType (本身定义的)
            if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK.getShareMethodType()) {
                // Shown only for the FACEBOOK method type; for any other type the content is built
                // but nothing is shown and the listener is not called.
                shareDialog.show(content);
            }
            
            if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK_MESSENGER.getShareMethodType()
                    && messageDialog.canShow(content)) {
                MessageDialog.show(mainActivity, content);
            }
        } else if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.IMG.getShareContentType()) {
            String imgURl = shareMessage.getImgURl();
            if (CommonUtil.isBlank(imgURl)) {
                ReunionLog.error("share message ,contentType is , ShareContentType.IMG,  imgURl is null");
                listener.onFailed("shareMessage.imgURl is null, please check imgURl");
                return;
            }

            // facebook to share
            if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK.getShareMethodType()) {
                // Passes 4 * 1024 * 1024 = 4,194,304 as the size argument; a null result means the
                // image could not be loaded or compressed.
                Bitmap bitmap = FileUtil.compressBitmap(imgURl, 1024 * 1024 * 4);
                if (bitmap == null) {
                    listener.onFailed("FileUtil.compressBitmap fail, please check imgURl");
                    return;
                }

                SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
                // The hashtag is attached only when it is non-blank.
                if (!CommonUtil.isBlank(shareMessage.getHashTag())) {
                    builder.setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag(shareMessage.getHashTag())
                            .build()
                    );
                }

                SharePhotoContent content = builder.addPhoto(photo).build();

                // The outcome comes back through the share dialog's callback, by way of
                // onActivityResult.
                shareDialog.show(content);
            }

            // messenger to share
            if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK_MESSENGER.getShareMethodType()) {
                Uri imageFileUri = FileUtil.getUriForFile(mainActivity, new File(imgURl));
                if (imageFileUri == null) {
                    listener.onFailed("param img is null [2]!");
                    return;
                }

                com.facebook.messenger.ShareToMessengerParams.newBuilder(imageFileUri, "image/*")
                        .setMetaData("{}")
                        .build();

                if (!mPicking) RequestCode.REQUEST_CODE_FACEBOOK_MESSENGER.getCode();
                P0.a_2.a();
            }
        }

        // This if is false for URL and IMG messages, so those requests end after their branch
        // above.
        if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.VIDEO.getShareContentType()) {
            String videoUrl = shareMessage.getVideoUrl();
            // A blank video path fails the share.
            if (CommonUtil.isBlank(videoUrl)) {
                ReunionLog.error("share message ,contentType is ShareContentType.VIDEO, shareMessage.videoUrl is null");
                listener.onFailed("shareMessage.videoUrl is null, please check videoUrl");
                return;
            }

            Uri videoUri = Uri.fromFile(new File(videoUrl));
            if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK.getShareMethodType()) {
                ShareVideo video = new ShareVideo.Builder().setLocalUrl(videoUri).build();
                ShareVideoContent content = new ShareVideoContent.Builder()
                        .setShareHashtag(new ShareHashtag.Builder()
                                .setHashtag(shareMessage.getHashTag())
                                .build()
                        )
                        .setVideo(video)
                        .build();

                // As with images, the result comes back through the share dialog's callback.
                shareDialog.show(content);
            }

            // messenger to share
            if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK_MESSENGER.getShareMethodType()) {
                Uri fileUri = FileUtil.getUriForFile(mainActivity, new File(videoUrl));
                if (fileUri == null) {
                    listener.onFailed("param videoUrl is null [2]!");
                    return;
                }

                com.facebook.messenger.ShareToMessengerParams.newBuilder(fileUri, "video/*")
                        .setMetaData("{}")
                        .build();


                if (!mPicking) RequestCode.REQUEST_CODE_FACEBOOK_MESSENGER.getCode();
                P0.a_2.a();
            }
        }
    }
}

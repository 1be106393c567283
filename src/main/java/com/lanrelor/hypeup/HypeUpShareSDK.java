/*
 * Routes a share request to the handler for its share method type: the Facebook, Twitter, Line or
 * VK adapter from IAdapterFactory, or SysShareHelper for the system share. A separate method opens
 * an email composer through EmailHelper. Failures go to the ReunionShareListener's onFailed when a
 * listener is available, otherwise they are only logged.
 */
package com.lanrelor.hypeup;

import android.app.Activity;

import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.apiadapter.IFacebookAdapter;
import com.lanrelor.hypeup.apiadapter.ILineAdapter;
import com.lanrelor.hypeup.apiadapter.ITwitterAdapter;
import com.lanrelor.hypeup.apiadapter.IVKAdapter;
import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.helper.EmailHelper;
import com.lanrelor.hypeup.core.helper.SysShareHelper;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;
import com.lanrelor.hypeup.util.ReunionLog;

public class HypeUpShareSDK {
    /**
     * Needs a listener first, because the later failures are reported through it; then it checks
     * the activity and the message, and dispatches by comparing getShareMethodType() against each
     * enum's code.
     */
    public static void handleShareMessage(Activity activity, ShareMessage shareMessage,ReunionShareListener reunionShareListener){
        if (reunionShareListener == null){
            ReunionLog.error("handleShareMessage fail, param reunionShareListener is null");
            return;
        }
        if (activity == null){
            reunionShareListener.onFailed("handleShareMessage fail, param activity is null");
            return;
        }
        if (shareMessage == null){
            reunionShareListener.onFailed("handleShareMessage fail, param shareMessage is null");
            return;
        }

        // Facebook and Facebook Messenger use one adapter, which receives the whole message
        // including its method type.
        if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK.getShareMethodType()
        || shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_FACEBOOK_MESSENGER.getShareMethodType()){
            IFacebookAdapter iFacebookAdapter = IAdapterFactory.iAdapterFactory.adtFacebook();
            if(iFacebookAdapter == null){
                String errorMsg = "handleShareMessage fail, please check import and register hypeup-facebook";
                reunionShareListener.onFailed(errorMsg);
                return;
            }

            iFacebookAdapter.shareMessage(
                    activity,
                    shareMessage,
                    reunionShareListener
            );
        }

        // The system share needs no registered module; it returns right after the helper call,
        // unlike the adapter branches, which fall through to the remaining type checks.
        if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_SYSTEM.getShareMethodType()){
            SysShareHelper.systemShare(
                    activity,
                    shareMessage,
                    reunionShareListener
            );
            return;
        }

        // A null adapter means the Twitter module is not registered; the listener's onFailed
        // receives the reason.
        if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_TWITTER.getShareMethodType()){
            ITwitterAdapter iTwitterAdapter = IAdapterFactory.iAdapterFactory.adtTwitter();
            if(iTwitterAdapter == null){
                String errorMsg = "handleShareMessage fail, please check import and register hypeup-twitter";
                reunionShareListener.onFailed(errorMsg);
                return;
            }

            iTwitterAdapter.shareMessage(
                    activity,
                    shareMessage,
                    reunionShareListener
            );
        }

        if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_LINE.getShareMethodType()){
            ILineAdapter iLineAdapter = IAdapterFactory.iAdapterFactory.adtLine();
            if(iLineAdapter == null){
                String errorMsg = "handleShareMessage fail, please check import and register hypeup-line";
                reunionShareListener.onFailed(errorMsg);
                return;
            }

            iLineAdapter.shareMessage(
                    activity,
                    shareMessage,
                    reunionShareListener
            );
        }

        if (shareMessage.getShareMethodType() == ShareMessage.ShareMethodType.SHARE_METHOD_TYPE_VK.getShareMethodType()){
            IVKAdapter iVKAdapter = IAdapterFactory.iAdapterFactory.adtVK();
            if(iVKAdapter == null){
                String errorMsg = "handleShareMessage fail, please check import and register hypeup-vk";
                reunionShareListener.onFailed(errorMsg);
                return;
            }

            iVKAdapter.shareMessage(
                    activity,
                    shareMessage,
                    reunionShareListener
            );
        }
    }

    /**
     * Opens an email composer for the given recipients; only activity and addresses are checked,
     * so subject and content go to EmailHelper as given, null included. There is no listener, so
     * failures are only logged.
     */
    public static void handleShareMessageWithEmail(Activity activity, String[] addresses,String subject,String content){
        if(activity == null){
            ReunionLog.error("handleShareMessageWithEmail fail\uff0c param activity is null");
            return;
        }

        // At least one recipient is required; for example an empty array is rejected here just
        // like null.
        if(addresses == null || addresses.length < 1){
            ReunionLog.error("handleShareMessageWithEmail fail\uff0c param addresses is null or length < 1");
            return;
        }

        EmailHelper.composeEmail(
                activity,
                addresses,
                subject,
                content
        );
    }
}

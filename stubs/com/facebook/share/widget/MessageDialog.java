// Stand-in for the Facebook SDK's Messenger MessageDialog: a share dialog whose canShow(content) says
// whether Messenger (com.facebook.orca) is installed, and static show() shows content without a
// callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.FacebookActivity;
import com.facebook.share.model.ShareContent;

public class MessageDialog extends ShareDialog {

    public MessageDialog(Activity activity) {
        super(activity);
    }

    /** Whether this content can be shown: Messenger is installed. */
    public boolean canShow(ShareContent content) {
        try {
            activity.getPackageManager().getPackageInfo("com.facebook.orca", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows the content in Messenger; no result is awaited. */
    public static void show(Activity activity, ShareContent content) {
        FacebookActivity.startShare(activity, -1, content.toString());
    }
}

// Stand-in for the Facebook SDK's ShareDialog: show(content) opens the stand-in FacebookActivity for
// result with the request code given to registerCallback(); its result reaches the callback through
// CallbackManager.onActivityResult (onSuccess with a post id made from the content, onCancel when
// canceled).
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {

    final Activity activity;
    private volatile int requestCode = -1;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Registers the callback for results of this dialog's request code. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.requestCode = requestCode;
        callbackManager.registerCallback(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                callback.onSuccess(new Sharer.Result(data.getStringExtra(FacebookActivity.RESULT_POST_ID)));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("share ended with result code " + resultCode));
            }
        });
    }

    /** Shows the dialog with this content. */
    public void show(ShareContent content) {
        Log.i("ShareDialog", "share " + content);
        FacebookActivity.startShare(activity, requestCode, content.toString());
    }
}

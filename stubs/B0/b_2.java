// Stand-in for the Facebook SDK's share dialog (short name B0.b_2): n(content) opens the stand-in
// FacebookActivity for result with the request code given to k(); its result reaches the callback
// through CallbackManager.onActivityResult (onSuccess with a post id made from the content, onCancel
// when canceled).
package B0;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public class b_2 {

    final Activity activity;
    private volatile int requestCode = -1;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** Registers the callback for results of this dialog's request code. */
    public void k(CallbackManager callbackManager, FacebookCallback<com.facebook.share.a_2> callback, int requestCode) {
        this.requestCode = requestCode;
        callbackManager.registerCallback(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                callback.onSuccess(new com.facebook.share.a_2(data.getStringExtra(FacebookActivity.RESULT_POST_ID)));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("share ended with result code " + resultCode));
            }
        });
    }

    /** Shows the dialog with this content. */
    public void n(ShareContent content) {
        Log.i("ShareDialog", "share " + content);
        FacebookActivity.startShare(activity, requestCode, content.toString());
    }
}

// Stand-in for the Facebook SDK's Messenger message dialog (short name B0.a_2): a share dialog
// whose b(content) says whether Messenger (com.facebook.orca) is installed, and static z() shows
// content without a callback.
package B0;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.FacebookActivity;
import com.facebook.share.model.ShareContent;

public class a_2 extends b_2 {

    public a_2(Activity activity) {
        super(activity);
    }

    /** Whether this content can be shown: Messenger is installed. */
    public boolean b(ShareContent content) {
        try {
            activity.getPackageManager().getPackageInfo("com.facebook.orca", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows the content in Messenger; no result is awaited. */
    public static void z(Activity activity, ShareContent content) {
        FacebookActivity.startShare(activity, -1, content.toString());
    }
}

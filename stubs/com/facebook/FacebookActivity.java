// Stand-in for the Facebook SDK's login and share screen: shows nothing and at once returns
// RESULT_OK. A login returns a local user whose id comes from the app id and whose token comes from
// the app id and the permissions asked, valid for 60 days; a share returns a post id made from the
// content. No network.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FacebookActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    private static final String EXTRA_SHARE_CONTENT = "com.facebook.share_content";

    public static final String RESULT_ACCESS_TOKEN = "access_token";
    public static final String RESULT_USER_ID = "user_id";
    public static final String RESULT_EXPIRES = "expires";
    public static final String RESULT_POST_ID = "post_id";

    public static void startLogin(Activity activity, int requestCode, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, requestCode);
    }

    /** A negative request code starts it without waiting for a result. */
    public static void startShare(Activity activity, int requestCode, String content) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putExtra(EXTRA_SHARE_CONTENT, content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        String content = request.getStringExtra(EXTRA_SHARE_CONTENT);
        if (content != null) {
            result.putExtra(RESULT_POST_ID, Long.toString(number("post:" + content)));
        } else {
            String appId = FacebookSdk.getApplicationId();
            String userId = Long.toString(number("user:" + appId));
            ArrayList<String> permissions = request.getStringArrayListExtra(EXTRA_PERMISSIONS);
            String token = "EAA" + UUID.nameUUIDFromBytes((appId + ":" + userId + ":" + permissions)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            result.putExtra(RESULT_ACCESS_TOKEN, token);
            result.putExtra(RESULT_USER_ID, userId);
            result.putExtra(RESULT_EXPIRES, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private static long number(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE;
    }
}

package com.lanrelor.hypeup.core.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 邮件分享帮助类
 */
public class EmailHelper {

    /**
     * Opens an email composer (ACTION_SENDTO with a mailto: uri, so only email apps answer) with
     * the addresses, subject and content filled in.
     */
    public static void composeEmail(Activity activity, String[] addresses, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(intent);
    }
}

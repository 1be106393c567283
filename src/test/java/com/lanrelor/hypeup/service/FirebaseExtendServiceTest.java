/*
 * Starts FirebaseExtendService with a push message packed as Intent extras, then inspects what
 * Robolectric's NotificationManager shadow holds. A notification is expected only when ifRunNotify
 * is "1" and the gcm.notification title fields are present. Its title, body and channel come from
 * those fields. Its content intent targets MRActivity and carries the message's data keys.
 * Notifications pile up within one test, so each returned list also holds the earlier posts.
 */
package com.lanrelor.hypeup.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.zennerel.MRActivity;
import com.zennerel.sdk.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class FirebaseExtendServiceTest extends AppTestBase {

    /**
     * "from" is always set, while the flag, the title fields and the image are added only when
     * non-null. data is read as key, value pairs, so it needs an even length or data[i + 1] runs
     * past the end. The body is derived from the title: "Daily reward" gives "Daily reward body".
     */
    private static Bundle message(String ifRunNotify, String title, String image, String... data) {
        Bundle extras = new Bundle();
        extras.putString("from", "1001");
        if (ifRunNotify != null) {
            extras.putString("ifRunNotify", ifRunNotify);
        }
        if (title != null) {
            extras.putString("gcm.notification.title", title);
            extras.putString("gcm.notification.body", title + " body");
            extras.putString("gcm.notification.channel", "High");
        }
        if (image != null) {
            extras.putString("gcm.notification.image", image);
        }
        for (int i = 0; i < data.length; i += 2) {
            extras.putString(data[i], data[i + 1]);
        }
        return extras;
    }

    private List<Notification> deliver(Bundle extras) {
        // A fresh service is built and started for each delivery, with flags 0 and start id 1. The
        // list comes from the activity's NotificationManager, which keeps every post made so far
        // in the test.
        Robolectric.buildService(FirebaseExtendService.class, new Intent().putExtras(extras)).create().startCommand(0, 1);
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void notifyingMessagePostsItsNotificationOpeningTheGame() {
        // The image URI names a missing file, yet exactly one notification is expected, so a
        // failed image load does not block the post.
        List<Notification> posted = deliver(message("1", "Daily reward", "file:///no-such-image.png", "reward", "gems"));
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Daily reward", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Daily reward body", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("High", notification.getChannelId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MRActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("gems", opens.getStringExtra("reward"));
        assertEquals("1", opens.getStringExtra("ifRunNotify"));
    }

    @Test
    public void onlyAFlaggedMessageWithANotificationPartIsPosted() {
        // A flag of "0" and an absent flag both post nothing. A flagged message without title
        // fields also posts nothing, while a missing image still posts.
        assertEquals(0, deliver(message("0", "Not flagged", "file:///x.png")).size());
        assertEquals(0, deliver(message(null, "No flag", "file:///x.png", "reward", "gems")).size());
        assertEquals(0, deliver(message("1", null, null, "reward", "gems")).size());
        assertEquals("No image", deliver(message("1", "No image", null)).get(0).extras.getString(Notification.EXTRA_TITLE));

        // The expected total of 1 counts every notification posted so far in this test, the "No
        // image" one included.
        FirebaseExtendService.launchActivity = null;
        assertEquals(1, deliver(message("1", "Before push init", "file:///x.png")).size());
    }

    @Test
    public void eachNotificationOpensTheGameWithItsOwnMessageData() {
        deliver(message("1", "First", "file:///x.png", "reward", "gems"));
        deliver(message("1", "Second", "file:///x.png", "reward", "coins"));
        // This message has no data pairs, and its content intent is expected to carry no extras at
        // all, not even ifRunNotify.
        List<Notification> posted = deliver(message("1", "Flag only", "file:///x.png"));
        // Three separate notifications are kept, each with its own pending intent, so later
        // messages do not overwrite the extras of earlier ones.
        assertEquals(3, posted.size());
        for (Notification notification : posted) {
            Bundle extras = shadowOf(notification.contentIntent).getSavedIntent().getExtras();
            switch (notification.extras.getString(Notification.EXTRA_TITLE)) {
                case "First":
                    assertEquals("gems", extras.getString("reward"));
                    break;
                case "Second":
                    assertEquals("coins", extras.getString("reward"));
                    break;
                default:
                    assertNull(extras);
            }
        }
    }
}

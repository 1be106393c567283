/*
 * Receives Firebase Cloud Messaging events, shows a custom notification for data messages that
 * carry ifRunNotify "1", and keeps the current FCM registration token. initPush must run first,
 * from an activity. It stores that activity in the static launchActivity, creates three
 * notification channels on Android 8 and later, and fetches the token asynchronously.
 * onMessageReceived later uses launchActivity both as the context and as the class that a tap on
 * the notification reopens, so before initPush no custom notification is shown. The token, whether
 * it comes from initPush or from onNewToken, is kept in the static firebaseToken and passed to
 * LoginHelper.
 */
package com.lanrelor.hypeup.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.lanrelor.hypeup.core.constant.ThirdName;
import com.lanrelor.hypeup.core.helper.LoginHelper;
import com.lanrelor.hypeup.core.helper.ReportHelper;
import com.lanrelor.hypeup.util.FileUtil;
import com.lanrelor.hypeup.util.ReunionLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class FirebaseExtendService extends FirebaseMessagingService {
    /**
     * Set only by initPush. While it is null, onMessageReceived skips the custom notification and
     * only logs.
     */
    public static Context launchActivity;

    public FirebaseExtendService() {
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Stays empty until initPush's token task succeeds or onNewToken runs; both of them write it.
     */
    public static String firebaseToken = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        ReunionLog.error(remoteMessage.toString());
        ReunionLog.error("From", "From: " + remoteMessage.getFrom());
        // A notification is built only for data messages whose ifRunNotify entry equals "1". Every
        // other message falls through to the logging at the end.
        if (remoteMessage.getData().size() > 0) {
            Map map = remoteMessage.getData();
            if (null != map && map.containsKey("ifRunNotify")) {
                String ifRunNotify = (String) map.get("ifRunNotify");
                if (ifRunNotify != null && ifRunNotify.equals("1")) {
                    // custom notify
                    if (null != launchActivity) {
                        try {
                            // A data-only message has no notification part, so this is null. The
                            // getImageUrl call below then throws, the catch logs it and nothing is
                            // shown.
                            RemoteMessage.Notification notification = remoteMessage.getNotification();
                            Intent intent = new Intent(launchActivity, launchActivity.getClass());
                            Map mapData = remoteMessage.getData();
                            // Every data entry, ifRunNotify included, becomes a string extra, but
                            // only when there are at least two entries. For example,
                            // {ifRunNotify:"1", page:"x"} gives two extras, while a payload
                            // holding only ifRunNotify adds none.
                            if (null != mapData && mapData.size() > 1) {
                                for (Object key : mapData.keySet()) {
                                    intent.putExtra((String) key, (String) mapData.get(key));
                                }
                            }
                            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
                            // later.
                            // The request code is the notification's own id: with a shared code the
                            // system would hand back the first PendingIntent, extras and all.
                            int id = new Random().nextInt();
                            PendingIntent pendingIntent = PendingIntent.getActivity(launchActivity, id, intent, PendingIntent.FLAG_IMMUTABLE);

                            // getBitMap downloads the picture on this thread and returns null on
                            // any failure. A null image URL becomes the string "null", which does
                            // not parse as a URL and so also gives null. The channel id comes from
                            // the message, and initPush creates only "High", "Default" and "Low".
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(launchActivity)
                                    .setSmallIcon(launchActivity.getApplicationInfo().icon)
                                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(
                                            FileUtil.getBitMap(String.valueOf(notification.getImageUrl())))
                                    )
                                    .setContentTitle(notification.getTitle())
                                    .setContentText(notification.getBody())
                                    .setAutoCancel(true)
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .setContentIntent(pendingIntent)
                                    .setChannelId(notification.getChannelId())
                                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                            launchActivity.getApplicationInfo().icon));

                            // Gets an instance of the NotificationManager service
                            NotificationManager mNotifyMgr =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Builds the notification and issues it.
                            mNotifyMgr.notify(id, mBuilder.build());
                        } catch (Throwable t) {
                            // A failure anywhere in building or posting the notification is logged
                            // and swallowed, so the logging step below still runs.
                            ReunionLog.printStackTrace(t);
                        }
                    }
                }
            }
        }
        // Runs whether or not the custom notification path was taken.
        if (remoteMessage.getNotification() != null) {
            ReunionLog.error("Message Notification Body: " + remoteMessage.getNotification());
        }
    }

    /**
     * Must be called before messages arrive, because the activity stored here is what
     * onMessageReceived uses to build notifications.
     */
    public static void initPush(final Activity activity) {
        launchActivity = activity;

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // is allowed, so calling this more than once does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create android channel
            NotificationChannel androidChannel = new NotificationChannel("High",
                    "High", NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel androidChannelDefault = new NotificationChannel("Default",
                    "Default", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel androidChannelLow = new NotificationChannel("Low",
                    "Low", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager)
                    activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(androidChannel);
            notificationManager.createNotificationChannel(androidChannelDefault);
            notificationManager.createNotificationChannel(androidChannelLow);
        }

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // If the token fetch fails, it is dropped without logging, and the token
                        // then arrives only through onNewToken.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        ReportHelper.reportEventThirdSDKInitEnd(ThirdName.THIRD_NAME_GOOGLE_FIREBASE,
                                1, 0, null, task.getResult());

                        // Get new FCM registration token
                        firebaseToken = task.getResult();
                        LoginHelper.setFirebaseToken(task.getResult());
                    }
                });
    }

    /**
     * @param token The new token.
     */
    @Override
    public void onNewToken(String token) {
        // Firebase calls this when the token changes. It mirrors the success branch of initPush
        // but sends no report event.
        firebaseToken = token;
        LoginHelper.setFirebaseToken(token);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Logs every extra of each incoming intent. The super call must still follow, because it
        // dispatches to onMessageReceived and onNewToken.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                Log.d("Hype1", "Key: " + key + " Value: " + value);
            }
        }

        super.handleIntent(intent);
    }
}

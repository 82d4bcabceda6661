/*
 * Receives push messages, turns their data payload into a system notification, and lets other code
 * subscribe the device to the "release" topic. onMessageReceived reads four optional data keys and
 * uses an empty string for each one that is missing. It passes them to sendNotification, which
 * builds the tap intent, creates the notification channel on newer Android versions, and posts the
 * notification under a fresh id from the shared counter. Every received message produces one
 * notification, even when its data payload is empty.
 */
package com.solletor.khmer.keyboard.diginewDigitalRoziRotiKhmer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.atomic.AtomicInteger;

public class DigiMyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Shared by all instances in the process and starting at 0, so the first id handed out is 1;
     * it starts over when the process restarts.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    private void sendNotification(String message, String title, String actionUrl, String iconUrl) {
        PendingIntent pendingIntent;
        Log.d(TAG, message);
        int notificationId = getID();
        // A non-empty actionUrl opens that URL through ACTION_VIEW, and an empty one opens the
        // splash activity. Example: with no "actionUrl" key the value is "" and a tap leads to the
        // splash screen.
        Intent intent = !actionUrl.equals("") ? new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)) : new Intent(this, DigiSplashActivityDigital.class);
        // NEW_TASK is needed because the activity is launched from outside any existing activity;
        // CLEAR_TASK clears the activities already in that task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE supplies the mutability flag that newer Android versions require. With
        // request code 0 and FLAG_UPDATE_CURRENT, an equal pending intent that is already held is
        // reused with its extras replaced.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d("Pending_", "Working...");
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Channel id "1" must match the channel created below; on Android 8.0 and later, a
        // notification posted to a channel that does not exist is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(pendingIntent);
        builder.setSound(defaultUri);
        builder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again on each notification does not add a second channel with
            // the same id.
            NotificationChannel notificationChannel = new NotificationChannel("1", getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Log.d(TAG, "icon url found: " + iconUrl);
        // Each call takes a new id from the counter, so a new message adds a notification instead
        // of replacing the previous one.
        notificationManager.notify(notificationId, builder.build());
    }

    public static void subscribeToTopic() {
        // The listener runs on the main thread and only logs; a failed subscription is not
        // reported to the caller.
        FirebaseMessaging.getInstance().subscribeToTopic("release").addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d(DigiMyFirebaseMessagingService.TAG, "Subscribed to release Topic");
            }
        });
    }

    public static int getID() {
        return idCounter.incrementAndGet();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String iconUrl;
        String title;
        String message;
        String actionUrl;
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            if (remoteMessage.getData().containsKey("actionUrl")) {
                actionUrl = remoteMessage.getData().get("actionUrl");
            } else {
                actionUrl = "";
            }
            if (remoteMessage.getData().containsKey("title")) {
                title = remoteMessage.getData().get("title");
            } else {
                title = "";
            }
            if (remoteMessage.getData().containsKey("message")) {
                message = remoteMessage.getData().get("message");
            } else {
                message = "";
            }
            if (remoteMessage.getData().containsKey("iconUrl")) {
                iconUrl = remoteMessage.getData().get("iconUrl");
            } else {
                iconUrl = "";
            }
        } else {
            // With no data payload, all four values are empty, so the notification has an empty
            // title and text and opens the splash activity.
            iconUrl = "";
            actionUrl = iconUrl;
            title = actionUrl;
            message = title;
        }
        Log.d(TAG, "Notification Rcvd");
        sendNotification(message, title, actionUrl, iconUrl);
    }
}

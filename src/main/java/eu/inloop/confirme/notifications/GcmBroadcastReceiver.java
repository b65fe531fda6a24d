/*
 * Turns incoming GCM pushes into system notifications. onReceive logs every extra. For pushes of
 * the regular message type, it builds a notification from the "m" text through NotificationFactory
 * and posts it under an ID taken from the push or picked at random. Other message types are only
 * logged.
 */
package eu.inloop.confirme.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    public static final String PARAMETER_ID = "multicast_id";
    public static final String PARAMETER_TEXT = "m";
    private static final String TAG = "GCM";

    @Override
    public void onReceive(Context context, Intent intent) {
        log("Push received");
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);

        // A push with no extras is ignored entirely and is not even logged key by key.
        if (!extras.isEmpty()) {
            logMessageContent(extras);

            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                String text = extras.getString(PARAMETER_TEXT);

                int notificationId;

                // Posting twice with the same ID replaces the earlier notification, so two pushes
                // that both carry multicast_id "42" leave a single entry. With no ID, a random int
                // (possibly negative) makes such a collision unlikely.
                if (extras.getString(PARAMETER_ID) == null) {
                    notificationId = new Random().nextInt();
                } else {
                    notificationId = Integer.parseInt(extras.getString(PARAMETER_ID));
                }

                Notification notification = NotificationFactory.createNotification(context, text);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    private void logMessageContent(Bundle extras) {
        for (String key : extras.keySet()) {
            log(key + ": " + extras.get(key));
        }
    }

    private void log(String message) {
        Log.e(TAG, "Push    " + message);
    }
}

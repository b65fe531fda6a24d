/*
 * Builds the notification shown for a push: the app name as title, the message as ticker and body,
 * default sound only, and a tap that opens ScanActivity.
 */
package eu.inloop.confirme.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import eu.inloop.confirme.R;
import eu.inloop.confirme.ui.scan.ScanActivity;

public class NotificationFactory {

    public static Notification createNotification(Context context, String messageText) {
        PendingIntent pendingIntent = getPendingIntent(context);
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.app_name))
                .setTicker(messageText)
                .setContentText(messageText)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .build();
    }

    private static PendingIntent getPendingIntent(Context context) {
        Intent targetActivity = new Intent(context, ScanActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing ScanActivity forward and closes the
        // activities above it. That instance receives the intent through onNewIntent instead of a
        // second copy being started.
        targetActivity.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and no flags, every call for this same intent returns the same
        // PendingIntent, so all notifications share one tap target.
        return PendingIntent.getActivity(context, 0, targetActivity, 0);
    }
}

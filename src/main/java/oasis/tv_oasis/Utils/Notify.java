/*
 * Posts a single high-priority notification with the given title, text and ID, first creating its
 * channel on API 26 and later; any exception is swallowed, so a failure shows nothing.
 */
package oasis.tv_oasis.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import oasis.tv_oasis.R;

public class Notify {

    public static void notificationDialogCh1(Context context, String contentTitle,
                                             String contentText, int Id) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The same ID names the channel and the builder's target, tying the notification to
            // the settings below.
            String NOTIFICATION_CHANNEL_ID = "mts_ir_01";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_MAX;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", importance);
                notificationChannel.setDescription("Sample Channel description");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                // The pattern alternates off and on times in milliseconds: wait 0, vibrate 1000,
                // pause 500, vibrate 1000.
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("MTS")
                    .setSmallIcon(R.drawable.tv05)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText);

            // Posting again with the same Id replaces the earlier notification instead of adding
            // one.
            mNotificationManager.notify(Id, notificationBuilder.build());

        } catch (Exception e) {
        }
    }
}

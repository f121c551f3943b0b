/*
 * Receives Firebase Cloud Messaging pushes and turns each message's notification title and body
 * into a local notification on one shared channel.
 */
package oasis.tv_oasis.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import oasis.tv_oasis.R;

public class MessagesService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Only a notification payload is shown. Data-only messages have none, so getNotification()
        // gives null.
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
        }

    }

    public void showNotification(String title, String body) {
        // From API 26 a notification shows only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again leaves its importance and user settings
            // unchanged.
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "MessagesService", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The channel ID here must equal the one created above, or the notification is not shown
        // on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "MessagesService")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.tv05)
                .setAutoCancel(true)
                .setContentText(body);

        // The fixed ID 999 makes each new message replace the previous one still on screen.
        NotificationManagerCompat.from(this).notify(999, builder.build());
    }


}

package oasis.tv_oasis.Utils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import oasis.tv_oasis.R;

public class MessagesService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Expects a notification payload. Data-only messages have none, so getNotification() gives
        // null.
        showNotification(message.getNotification().getTitle(), message.getNotification().getBody());

    }

    public void showNotification(String title, String body) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "MessagesService")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.tv05)
                .setAutoCancel(true)
                .setContentText(body);

        // The fixed id 999 makes each new message replace the one already shown.
        NotificationManagerCompat.from(this).notify(999, builder.build());
    }


}

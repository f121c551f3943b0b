/*
 * Checks what lands in the NotificationManager. MessagesService posts a message's title and body
 * under id 999 on a channel that exists, while a message with only data posts nothing.
 * Notify.notificationDialogCh1 posts under the caller's id on its fixed channel with a small icon.
 * Reads go through Robolectric's shadow, whose getNotification returns null for an id never
 * posted.
 */
package oasis.tv_oasis;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oasis.tv_oasis.Utils.MessagesService;
import oasis.tv_oasis.Utils.Notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification posted(int id) {
        return shadowOf(manager()).getNotification(id);
    }

    @Test
    public void pushMessagePostsItsNotification() {
        Bundle data = new Bundle();
        // Title and body travel in the gcm.n.* keys, which RemoteMessage reads as its notification
        // part. The data-only test below leaves them all out.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New channel");
        data.putString("gcm.n.body", "Arte is on");
        Robolectric.buildService(MessagesService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Notification notification = posted(999);
        // The notification's channel id must name a channel that actually exists in the manager.
        assertNotNull(manager().getNotificationChannel(notification.getChannelId()));
        assertEquals("New channel", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Arte is on", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dataOnlyPushMessagePostsNothing() {
        Bundle data = new Bundle();
        data.putString("channel", "Arte");
        Robolectric.buildService(MessagesService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Checks the same id 999, so any post from that message would be caught.
        assertNull(posted(999));
    }

    @Test
    public void notifyPostsOnItsChannel() {
        Notify.notificationDialogCh1(RuntimeEnvironment.getApplication(), "Title", "Text", 7);
        Notification notification = posted(7);
        assertEquals("mts_ir_01", notification.getChannelId());
        assertNotNull(notification.getSmallIcon());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}

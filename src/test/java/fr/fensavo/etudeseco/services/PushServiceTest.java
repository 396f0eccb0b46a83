/*
 * Drives CustomFcmService the way Firebase Messaging hands work to it. Each test builds an intent
 * with the messaging action and extras, starts the service and waits until it stops itself. It
 * then reads the outcome from the shadow notification manager or from the stored token. A message
 * shows a notification only when it carries a publication id. Tapping the notification opens
 * PublicationActivity with MainActivity beneath it, and the id and locale travel along as extras.
 */
package fr.fensavo.etudeseco.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;

import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.utils.fcm.CustomFcmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * CustomFcmService started with a message intent, as Android starts it for a push.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification service, used to read back what the service posted.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Starts the service with the intent and waits until it has handled it and stopped itself. */
    private static void deliver(Intent intent) throws InterruptedException {
        // Starts with flags 0 and start id 1. The message is handled after startCommand returns,
        // so completion is detected by the service stopping itself.
        CustomFcmService service = Robolectric.buildService(CustomFcmService.class, intent).create()
                .startCommand(0, 1).get();
        // Polls at most 250 times with 20 ms sleeps, about 5 s in all, idling the main looper each
        // round so that work posted to it runs. The assertion below fails the test if the service
        // never stopped.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Arguments alternate key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Intent message(String... keyValues) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }

    @Test
    public void dataMessageNotifiesAndItsTapOpensThePublicationOverMain() throws Exception {
        deliver(message("idPublication", "1234", "locale", "en",
                "gcm.notification.title", "New study", "gcm.notification.body", "Read it"));

        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("channel-01", notification.getChannelId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("channel-01"));
        assertEquals("New study", shadowOf(notification).getContentTitle().toString());
        assertEquals("Read it", shadowOf(notification).getContentText().toString());

        // The content intent holds a back stack with MainActivity first and the publication last,
        // so leaving the publication returns to the main screen.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent tap = stack[stack.length - 1];
        assertEquals(PublicationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1234", tap.getStringExtra("idPublication"));
        assertEquals("en", tap.getStringExtra("locale"));
    }

    @Test
    public void messageWithoutPublicationShowsNothing() throws Exception {
        // One message has a locale but no publication id, and the other has only notification
        // fields; neither may post anything.
        deliver(message("locale", "en"));
        deliver(message("gcm.notification.title", "Only a notification"));

        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsStoredForDeviceRegistration() throws Exception {
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-1"));

        assertEquals("token-1", CustomFcmService.getFcmToken(app));
    }
}

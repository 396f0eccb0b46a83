/*
 * Shows incoming Firebase data messages as system notifications that open a publication, and keeps
 * the latest messaging token in private preferences. onNewToken writes the token and the static
 * getFcmToken reads it back, under the same file name and key. onMessageReceived passes non-empty
 * data payloads to showNotification, which builds an intent for PublicationActivity, ensures the
 * channel exists and posts the notification.
 */
package fr.fensavo.etudeseco.utils.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import timber.log.Timber;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;

import java.util.Map;

/**
 * The type Custom FCM service.
 */
public class CustomFcmService extends FirebaseMessagingService {

    // on cree un pref
    /**
     * On new token.
     *
     * @param token the token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Overwrites the previous token under the file and key that getFcmToken reads; apply
        // writes in the background.
        getSharedPreferences("FCM_TOKEN_KEY", Context.MODE_PRIVATE).edit().putString("tokenFCM", token).apply();
        Timber.d("FCM_New_token received");
    }

    /**
     * On message received.
     *
     * @param remoteMessage the remote message
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with only a notification part and no data entries is dropped here and never
        // shown.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());
            showNotification(remoteMessage, remoteMessage.getData());
        }
    }

    /**
     * The main method to display a notification
     *
     * @param remoteMessage the remote message
     * @param map           Map of message parameters
     */
    private void showNotification(RemoteMessage remoteMessage, Map<String, String> map) {
        // Without an idPublication entry nothing is posted; the locale entry is forwarded as is
        // and may be null.
        if (map.containsKey("idPublication")) {
            Intent newIntent = new Intent(this, PublicationActivity.class);
            newIntent.putExtra("idPublication", map.get("idPublication"));
            newIntent.putExtra("locale", map.get("locale"));
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notifManager != null){
                // Channels exist only from Android O on; creating one again with the same id does
                // not add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel("channel-01", "channel_name", importance);
                    notifManager.createNotificationChannel(mChannel);
                }

                // The builder's channel id must match the channel created above. Title and body
                // come from the notification part when present, else both fall back to the app
                // name.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01")
                        .setSmallIcon(R.drawable.icon_app_push)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentTitle(remoteMessage.getNotification() == null ? getString(R.string.app_name) : remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification() == null ? getString(R.string.app_name) : remoteMessage.getNotification().getBody())
                        .setAutoCancel(true);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(newIntent);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so a tap opens the publication of the latest message.
                PendingIntent resultPendingIntent =stackBuilder.getPendingIntent( 0, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(resultPendingIntent);
                // The fixed id 1 makes each new message replace the notification already shown.
                notifManager.notify(1, notificationBuilder.build());
            }

        }

    }

    /**
     * Gets fcm token.
     *
     * @param context the context
     * @return the fcm token
     */
    public static String getFcmToken(Context context){
        // Returns the token stored by onNewToken, or the default if none has arrived yet.
        return context.getSharedPreferences("FCM_TOKEN_KEY", Context.MODE_PRIVATE).getString("tokenFCM", "");
    }

}

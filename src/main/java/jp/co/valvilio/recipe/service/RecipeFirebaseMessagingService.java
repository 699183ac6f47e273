/*
 * Turns each incoming Firebase message into a system notification. The title and body come from
 * the notification payload when it is present, and otherwise from the data map. On the data path
 * it also downloads an optional large-icon image and, for an integer messageId, records the open
 * through NotificationOpenLogic with NotificationOpenObserver receiving the result. Tapping the
 * notification opens NotificationReceiverActivity with the message data.
 */
package jp.co.valvilio.recipe.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.NotificationReceiverActivity;
import jp.co.valvilio.recipe.domain.logic.NotificationOpenLogic;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.schedulers.Schedulers;

public class RecipeFirebaseMessagingService extends FirebaseMessagingService {
    static final String TAG = RecipeFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = null;
        String text = null;
        Bitmap image = null;
        // The notification payload wins over data: when it is present, the data map is not read
        // for the title, image or messageId, and no open is recorded.
        if (remoteMessage.getNotification() != null) {
            //Getting message title and body
            title = remoteMessage.getNotification().getTitle();
            text = remoteMessage.getNotification().getBody();
        } else if (remoteMessage.getData() != null) {
            //Data payload: title and body are taken from the data
            final Map<String, String> data = remoteMessage.getData();

            title = data.get("title");
            text = data.get("body");
            try {
                //get image bitmap from url
                URL url = new URL(data.get("image"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        image = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                //show the notification without an image
            }
            // The open is recorded only when CommonUtils.isInteger accepts messageId, so
            // Long.valueOf is handed a value it can parse.
            final String messageId = data.get("messageId");
            //record notification open
            if(CommonUtils.isInteger(messageId)) {
                // subscribeOn(Schedulers.io()) runs the save on an IO thread, and with no
                // observeOn the observer's callbacks run on that scheduler too.
                new NotificationOpenLogic()
                        .saveNotificationOpened(Long.valueOf(messageId))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new NotificationOpenObserver(this));
            }
        } else {
            // Reached only when both payloads are null, so the title falls back to the app name
            // and there is no body text.
            title = getString(R.string.app_name);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        Intent intent = NotificationReceiverActivity.createIntent(remoteMessage.getData());
        // One random id serves as both the notify id and the PendingIntent request code; with
        // FLAG_UPDATE_CURRENT, a repeated id replaces the earlier notification and its intent
        // extras.
        int notificationId = generateNotificationId();
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // A null or blank title is shown as the app name, and auto-cancel removes the notification
        // once it is tapped.
        notificationBuilder.setContentIntent(pendingIntent)
                .setContentTitle(CommonUtils.isBlank(title) ? getString(R.string.app_name) : title)
                .setSmallIcon(R.drawable.logo)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true);
        if (text != null) {
            notificationBuilder.setContentText(text);
        }
        if (image != null) {
            notificationBuilder.setLargeIcon(image);
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        manager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Generates a relatively unique notification id across different notifications
     */
    private int generateNotificationId() {
        Random random = new Random();
        // The result lies between 0 and Integer.MAX_VALUE - 1, so ids are never negative but are
        // not guaranteed distinct.
        return random.nextInt(Integer.MAX_VALUE);
    }

}

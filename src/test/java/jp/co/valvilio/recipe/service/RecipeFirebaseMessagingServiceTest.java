/*
 * Feeds the messaging service two pushes built as bundles, then checks the notification it posts,
 * the reports recorded by the server and the path a tap takes. The first push has a title, a body
 * and an image on the server, so the notification carries both texts and a large icon. Its receipt
 * is reported with type 0. A later push adds a second report. Tapping the first notification's
 * content intent goes through NotificationReceiverActivity, which opens the recipe named in the
 * push's url. That tap is reported as the third record, with message 901 and type 1.
 */
package jp.co.valvilio.recipe.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.activity.NotificationReceiverActivity;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class RecipeFirebaseMessagingServiceTest {

    @Test
    public void aPushIsPostedWithItsPictureAndItsOpenAndTapAreReportedBesideALaterOne() {
        RecipeServer server = Host.server();
        Bundle push = new Bundle();
        push.putString("title", "今日のおすすめ");
        push.putString("body", "鶏の唐揚げはいかが？");
        // The image is served by the test server, so the picture can be fetched and become the
        // large icon.
        push.putString("image", server.baseUrl() + "/recipe-space/d/strg/ctrl/3/recipe/1000000001/food.jpg");
        push.putString("messageId", "901");
        // The recipe id in the url's path, 1000000001, is what reaches the recipe screen's
        // RecipeID extra.
        push.putString("url", "https://recipe.example/recipe/1000000001?sc=push_1_pickup");
        RecipeFirebaseMessagingService service = Robolectric.buildService(RecipeFirebaseMessagingService.class).create().get();
        // onMessageReceived is called directly; the report reaches the server later, so it is
        // waited for below.
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("今日のおすすめ", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("鶏の唐揚げはいかが？", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(posted.getLargeIcon());
        // Host.await runs the main looper until the report arrives, for at most thirty seconds.
        Host.await(() -> server.data().pushOpens().size() == 1);
        assertEquals(901, server.data().pushOpens().get(0).message_id);
        assertEquals(0, server.data().pushOpens().get(0).type);
        // The later push carries only an id and a url; its report comes before the tap, so the
        // tap's report must be the third record.
        Bundle later = new Bundle();
        later.putString("messageId", "902");
        later.putString("url", "https://recipe.example/recipe/1000000002?sc=push_1_pickup");
        service.onMessageReceived(new RemoteMessage(later));
        Host.await(() -> server.data().pushOpens().size() == 2);

        // getSavedIntent yields the intent wrapped in the PendingIntent; it is built into the
        // receiver activity by hand, as the system would.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        NotificationReceiverActivity receiver = Robolectric.buildActivity(NotificationReceiverActivity.class, tapped).setup().get();
        Intent opened = Host.awaitStarted(receiver);
        assertEquals(RecipeArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1000000001", opened.getStringExtra("RecipeID"));
        Host.await(() -> server.data().pushOpens().size() == 3);
        // The tap still carries message 901 after a later push was received, and type 1 tells it
        // apart from the receipt's type 0.
        assertEquals(901, server.data().pushOpens().get(2).message_id);
        assertEquals(1, server.data().pushOpens().get(2).type);
    }
}

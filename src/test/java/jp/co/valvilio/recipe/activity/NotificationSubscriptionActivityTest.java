/*
 * Exercises the push topic settings screen against the stub server: one switch per topic row plus
 * a master toggle. Each test finds switches through the RecyclerView row showing a label, clicks,
 * then polls Host.subscribedTopics until the change lands, so checks wait on the asynchronous
 * registration rather than on the click.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class NotificationSubscriptionActivityTest {

    @Test
    public void aTopicToggleSubscribesOrUnsubscribesAndIsKept() {
        Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        // The first test opens the screen from the mypage list row so that entry point is covered;
        // the others build it directly.
        Host.clickRowShowing((ListView) mypage.findViewById(R.id.mypage_list), mypage.getString(R.string.nav_menu_notification_subscription));
        NotificationSubscriptionActivity topics = Robolectric.buildActivity(NotificationSubscriptionActivity.class, Host.awaitStarted(mypage)).setup().get();

        RecyclerView list = (RecyclerView) topics.findViewById(R.id.topic_item_list);
        SwitchCompat campaign = (SwitchCompat) Host.awaitChildShowing(list, "キャンペーン").findViewById(R.id.topic_item_switch);
        // Two topic rows, with campaign starting unsubscribed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(campaign.isChecked());
        campaign.performClick();
        Host.await(() -> Host.subscribedTopics().contains("campaign"));

        // A fresh activity must read the state back, so a checked switch here shows the
        // subscription was kept outside the first instance.
        NotificationSubscriptionActivity again = Robolectric.buildActivity(NotificationSubscriptionActivity.class).setup().get();
        RecyclerView kept = (RecyclerView) again.findViewById(R.id.topic_item_list);
        SwitchCompat campaignAgain = (SwitchCompat) Host.awaitChildShowing(kept, "キャンペーン").findViewById(R.id.topic_item_switch);
        assertTrue(campaignAgain.isChecked());
        // The master toggle reads as on once campaign is subscribed.
        assertTrue(((ToggleButton) again.findViewById(R.id.notification_subscription_registration_button)).isChecked());
        // Clicking again unsubscribes, leaving the topic as it started.
        campaignAgain.performClick();
        Host.await(() -> !Host.subscribedTopics().contains("campaign"));
    }

    @Test
    @Config(qualifiers = "h225dp")
    public void aTopicRowScrolledAwayAndBackStillToggles() {
        Host.server();
        NotificationSubscriptionActivity topics = Robolectric.buildActivity(NotificationSubscriptionActivity.class).setup().get();
        // on a short screen the list shows one row at a time, so a row scrolled away leaves the window
        RecyclerView list = (RecyclerView) topics.findViewById(R.id.topic_item_list);
        Host.awaitRows(list, 2);
        Host.scrollToEnd(list);
        // A distance a hundred list heights up is more than the list holds, so it ends at its
        // first row.
        list.scrollBy(0, -100 * list.getHeight());
        Host.idle();
        // With one child left the campaign row is detached, so reaching it again rebinds a row and
        // the click below tests that rebound switch.
        assertEquals(1, list.getChildCount());
        Host.scrollToEnd(list);
        SwitchCompat campaign = (SwitchCompat) Host.awaitChildShowing(list, "キャンペーン").findViewById(R.id.topic_item_switch);
        campaign.performClick();
        Host.await(() -> Host.subscribedTopics().contains("campaign"));
    }

    @Test
    public void theMasterToggleTakesAllButTheOptionalTopicsThenDropsThemAll() {
        Host.server();
        NotificationSubscriptionActivity topics = Robolectric.buildActivity(NotificationSubscriptionActivity.class).setup().get();
        Host.awaitChildShowing((RecyclerView) topics.findViewById(R.id.topic_item_list), "キャンペーン");
        ToggleButton all = (ToggleButton) topics.findViewById(R.id.notification_subscription_registration_button);
        assertFalse(all.isChecked());
        // The master toggle subscribes info and recommend but must leave campaign off.
        all.performClick();
        Host.await(() -> Host.subscribedTopics().containsAll(Arrays.asList("info", "recommend")));
        assertFalse(Host.subscribedTopics().contains("campaign"));

        all.performClick();
        // A second click drops both; disjoint waits until neither is left.
        Host.await(() -> Collections.disjoint(Host.subscribedTopics(), Arrays.asList("info", "recommend")));
    }
}

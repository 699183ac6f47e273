/*
 * Tests the menu list on the my-page screen. Logged out, the screen is built with no intent and no
 * login, and the test reads the list adapter's items through the items helper. Logged in as
 * hanako, the test taps each entry through Host.clickMenu and compares the class of the activity
 * each tap started.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class MypageActivityTest {

    @Test
    public void loggedOutTheMenuOffersLoginInsteadOfTheUsersEntries() {
        Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();

        // With no login, the header shows the guest name string.
        assertEquals(mypage.getString(R.string.nav_header_guest_name), ((TextView) mypage.findViewById(R.id.mypage_header_nickname_text)).getText().toString());
        List<Object> items = items(mypage);
        assertTrue(items.contains(MenuItem.LOGIN));
        // None of these user-only entries may appear, and the entry's name is the failure message.
        for (MenuItem usersOwn : Arrays.asList(MenuItem.LOGOUT, MenuItem.MY_PAGE, MenuItem.MY_RECIPE, MenuItem.MY_STAMP_LIST, MenuItem.MYPAGE_SETTING)) {
            assertTrue(usersOwn.name(), !items.contains(usersOwn));
        }
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() {
        Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");

        // A LinkedHashMap keeps the entries in insertion order, so they are tapped in the order
        // listed.
        Map<MenuItem, Class<?>> screens = new LinkedHashMap<>();
        screens.put(MenuItem.MY_PAGE, UserStatusActivity.class);
        screens.put(MenuItem.MY_RECIPE, UserRecipeResultActivity.class);
        screens.put(MenuItem.EDIT_RECIPE, RecipeEditListActivity.class);
        screens.put(MenuItem.MY_REPORT, TsukurepoListActivity.class);
        screens.put(MenuItem.ACCEPT_REPORT, ReceivedReportActivity.class);
        screens.put(MenuItem.MY_STAMP_LIST, MyStampListActivity.class);
        screens.put(MenuItem.GRP_APP, DiscoveryPageActivity.class);
        screens.put(MenuItem.NEWS, NewsListActivity.class);
        screens.put(MenuItem.OPINION_REQUEST, FeedbackActivity.class);
        screens.put(MenuItem.PRIVACY_POLICY, PrivacyPolicyActivity.class);
        screens.put(MenuItem.TERMS, TermsActivity.class);
        screens.put(MenuItem.MYPAGE_SETTING, MypageSettingActivity.class);
        screens.put(MenuItem.NOTIFICATION_SUBSCRIPTION, NotificationSubscriptionActivity.class);
        screens.put(MenuItem.SETTING, SettingsActivity.class);
        for (Map.Entry<MenuItem, Class<?>> entry : screens.entrySet()) {
            Host.clickMenu(mypage, entry.getKey());
            // The entry's name is used as the failure message, so a mismatch names the menu entry
            // whose tap opened the wrong screen.
            assertEquals(entry.getKey().name(), entry.getValue().getName(), Host.awaitStarted(mypage).getComponent().getClassName());
        }
    }

    private static List<Object> items(MypageActivity mypage) {
        ListView list = (ListView) mypage.findViewById(R.id.mypage_list);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are collected as Objects, and contains then compares them with
            // MenuItem values.
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }
}

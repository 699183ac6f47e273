/*
 * Feeds push payloads into the notification entry screen and checks which screen it starts and
 * with what extras. route turns alternating keys and values into the payload map, builds the
 * receiver from createIntent and returns the intent it starts; topic wraps a URL in a messageId
 * payload with an sc query naming the topic type. The first test covers payloads that name a page,
 * the second URL-based topic pushes plus the server's record of each push opened.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverActivityTest {

    @Test
    public void aConsolePushOpensThePageItNames() {
        Host.server();
        // A payload names a page and its id; the recipe id is passed on as the RecipeID extra.
        assertEquals("1000000001", route("page_name", "recipe_article", "recipe_id", "1000000001").getStringExtra("RecipeID"));
        // An id such as 12 goes to home instead of a recipe screen.
        assertEquals(HomeActivity.class.getName(), opened(route("page_name", "recipe_article", "recipe_id", "12")));
        assertEquals("肉のおかず", route("page_name", "category_result", "category_code", "10").getStringExtra("KEY_CATEGORIES"));
        // An unknown category code falls back to home as well.
        assertEquals(HomeActivity.class.getName(), opened(route("page_name", "category_result", "category_code", "10-111")));
        assertEquals("501", route("page_name", "daylicious_detail", "daylicious_id", "501").getStringExtra("newsId"));
        assertEquals(NewsListActivity.class.getName(), opened(route("page_name", "news_list")));
        Intent menu = route("page_name", "menu_detail", "menu_id", "701", "menu_theme_id", "x");
        assertEquals(701L, menu.getSerializableExtra("MENU_ID"));
        // A theme id that is not a number leaves MENU_THEME_ID unset, while the menu id is still
        // passed on as a long.
        assertEquals(null, menu.getSerializableExtra("MENU_THEME_ID"));
        assertEquals(PopularContentsType.RANKING, route("page_name", "popular_recipe").getSerializableExtra("popularContentsItem"));
        assertEquals(PopularContentsType.SAVING_STAMP, route("page_name", "save_money_recipe").getSerializableExtra("popularContentsItem"));
        assertEquals("201705", route("page_name", "pickup_recipe_list", "pickup_month", "201705").getStringExtra("PICKUP_MONTH"));
        Calendar now = Calendar.getInstance();
        // Without pickup_month the month defaults to the current one as yyyyMM; Calendar.MONTH
        // counts from 0, so September 2017 gives 2017 and 8 + 1, formatted "201709". Locale.US
        // keeps the digits ASCII.
        assertEquals(String.format(Locale.US, "%d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                route("page_name", "pickup_recipe_list").getStringExtra("PICKUP_MONTH"));
        assertTrue(route("page_name", "review_dialog").getBooleanExtra("shouldForceShowReviewTopDialog", false));
        assertEquals(HomeActivity.class.getName(), opened(route("page_name", "home")));
    }

    @Test
    public void aTopicPushOpensThePageOfItsUrlAndTheTapIsReported() {
        RecipeServer server = Host.server();
        assertEquals("1000000002", topic("info", "https://recipe.example/recipe/1000000002").getStringExtra("RecipeID"));
        // A recipe path whose id is not numeric is opened in the notification web view instead.
        assertEquals(NotificationWebViewActivity.class.getName(), opened(topic("info", "https://recipe.example/recipe/abc")));
        assertEquals("10-101", topic("osusume", "https://recipe.example/category/10-101").getStringExtra("KEY_SEARCH"));
        assertEquals(702L, topic("osusume", "https://recipe.example/category/10/menu702").getSerializableExtra("MENU_ID"));
        assertEquals("502", topic("info", "https://recipe.example/news/column/502").getStringExtra("newsId"));
        assertEquals(NotificationSubscriptionActivity.class.getName(), opened(topic("info", "https://recipe.example/message/push")));
        Intent web = topic("info", server.baseUrl() + "/sp1/list/top/");
        // A URL with no screen of its own keeps its sc query and goes to the web view as the Url
        // extra, which then loads the server's page.
        assertEquals(server.baseUrl() + "/sp1/list/top/?sc=push_1_info", web.getStringExtra("Url"));
        WebView page = (WebView) Host.open(web).findViewById(R.id.webview);
        assertTrue(Host.awaitPage(page).data.contains("つくれぽキャンペーン"));
        assertEquals(703L, topic("kondate", "https://recipe.example/category/11/menu703").getSerializableExtra("MENU_ID"));
        assertEquals("1000000003", topic("pickup", "https://recipe.example/recipe/1000000003").getStringExtra("RecipeID"));
        assertEquals("1000000001", topic("repeat", "https://recipe.example/recipe/1000000001/").getStringExtra("RecipeID"));
        assertEquals("肉のおかず", topic("popular", "https://recipe.example/category/10").getStringExtra("KEY_CATEGORIES"));
        // A category path with no code, and any URL under an unknown type such as other, go to
        // home.
        assertEquals(HomeActivity.class.getName(), opened(topic("popular", "https://recipe.example/category/")));
        assertEquals(HomeActivity.class.getName(), opened(topic("other", "https://recipe.example/recipe/1000000001")));

        // 13 is the number of topic calls in this test, one report expected for each.
        Host.await(() -> server.data().pushOpens().size() == 13);
        // The first report is expected with type 1.
        assertEquals(1, server.data().pushOpens().get(0).type);
    }

    private static Intent topic(String type, String url) {
        // Every topic push shares messageId 77; the type reaches the app only through the sc
        // suffix, e.g. type info gives "?sc=push_1_info".
        return route("messageId", "77", "url", url + "?sc=push_1_" + type);
    }

    private static Intent route(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Keys sit at even indexes and values at the next one, so arguments must come in pairs; an
        // odd count throws ArrayIndexOutOfBoundsException at i + 1, and a repeated key keeps its
        // last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        NotificationReceiverActivity receiver = Robolectric.buildActivity(NotificationReceiverActivity.class,
                NotificationReceiverActivity.createIntent(data)).setup().get();
        // The receiver itself is not inspected, only the intent it starts.
        return Host.awaitStarted(receiver);
    }

    private static String opened(Intent intent) {
        // Used where the screen matters but its extras are not checked.
        return intent.getComponent().getClassName();
    }
}

/*
 * Checks the Home tab's feed and what happens when it cannot load. The first test waits for each
 * section's content from the server and taps into it, checking the target and extras of each
 * started intent. Trend words run a search, pickups open recipes, variation cards expand and
 * search their topics, and the menu theme opens its detail. The menu and news links reopen
 * HomeActivity on a given tab. opened consumes one started intent per call, so each tap is checked
 * before the next. The second test stops the server after the splash has handed over, so that only
 * Home's load fails, and it expects exactly one network dialog.
 */
package jp.co.valvilio.recipe.presentation.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.activity.HomeActivity;
import jp.co.valvilio.recipe.activity.MenuDetailActivity;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.activity.SearchResultActivity;
import jp.co.valvilio.recipe.activity.SplashActivity;
import jp.co.valvilio.recipe.domain.entity.TopPagerInfo;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void feedShowsEachSectionAndEachTapOpensItsTarget() {
        Host.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity home = Host.open(Host.awaitStarted(splash));
        View page = Host.page(home, HomeFragment.class);

        // hot-trend words: the word after the prefix is searched
        TextView word = Host.awaitText(page, "急上昇：照り焼き");
        ListView words = (ListView) page.findViewById(R.id.home_hot_trend_list);
        // The click reports the row's own position; the search extra carries only the word after
        // the prefix.
        words.performItemClick(word, words.getPositionForView(word), 0);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("照り焼き", search.getStringExtra("KEY_SEARCH"));

        // today's pickup, then the earlier ones
        Host.awaitText(page, "しょうゆ味の鶏の唐揚げ");
        page.findViewById(R.id.mainPickupRecipe).performClick();
        assertEquals("1000000001", opened(home, RecipeArticleActivity.class).getStringExtra("RecipeID"));
        Host.awaitText(page, "ほくほく肉じゃが");
        ((ViewGroup) page.findViewById(R.id.home_prev_pickup_list)).getChildAt(0).performClick();
        assertEquals("1000000006", opened(home, RecipeArticleActivity.class).getStringExtra("RecipeID"));

        // variations: one card until "more"; a topic searches its words
        Host.awaitText(page, "じゃがいもでもう一品");
        ViewGroup cards = (ViewGroup) page.findViewById(R.id.home_variation_list);
        // Only the first variation card is shown; the second stays GONE until the more link is
        // tapped.
        assertEquals(View.GONE, cards.getChildAt(1).getVisibility());
        // The more link is looked up inside the variation section because other sections reuse the
        // id layout_more_display.
        page.findViewById(R.id.layout_home_variation_parts).findViewById(R.id.layout_more_display).performClick();
        assertEquals(View.VISIBLE, cards.getChildAt(1).getVisibility());
        ((ViewGroup) cards.getChildAt(0).findViewById(R.id.home_variation_topic_list)).getChildAt(1).performClick();
        assertEquals("じゃがいも マヨネーズ", opened(home, SearchResultActivity.class).getStringExtra("KEY_SEARCH").trim());

        // the newest menu theme, and the Menu tab
        Host.awaitText(page.findViewById(R.id.layout_home_menu_parts), "ポテトサラダ");
        page.findViewById(R.id.layout_home_menu_parts).performClick();
        Intent menu = opened(home, MenuDetailActivity.class);
        // getLongExtra falls back to 0, so a missing id fails the check instead of throwing.
        assertEquals(701L, menu.getLongExtra("MENU_ID", 0));
        assertEquals(7011L, menu.getLongExtra("MENU_THEME_ID", 0));
        page.findViewById(R.id.search_menu_button).performClick();
        // Switching to the Menu tab is done by starting HomeActivity with the topPagerItem extra
        // set to MENU.
        assertEquals(TopPagerInfo.TOP_PAGER_ITEM.MENU, opened(home, HomeActivity.class).getSerializableExtra("topPagerItem"));

        // the news list, and the news tab
        TextView news = Host.awaitText(page, "梅雨どきにうれしい、さっぱり副菜");
        ViewGroup newsList = (ViewGroup) page.findViewById(R.id.daylicious_list_view);
        // Tapping the first news row opens the article with id 501, the same one the news tab
        // opens.
        newsList.getChildAt(0).performClick();
        assertEquals("501", opened(home, DayliciousDetailActivity.class).getStringExtra("newsId"));
        // This is the news section's own more link, which switches Home to the DAYLICIOUS tab.
        page.findViewById(R.id.layout_home_daylicious_parts).findViewById(R.id.layout_more_display).performClick();
        assertEquals(TopPagerInfo.TOP_PAGER_ITEM.DAYLICIOUS, opened(home, HomeActivity.class).getSerializableExtra("topPagerItem"));
    }

    @Test
    public void aFeedThatCannotLoadShowsOneNetworkDialog() {
        RecipeServer server = Host.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toHome = Host.awaitStarted(splash);
        // The splash has already handed over, so only Home's loads meet the stopped server.
        server.stop();
        try {
            Activity home = Host.open(toHome);
            // awaitDialog skips loading dialogs and waits for a showing alert.
            AlertDialog dialog = Host.awaitDialog();
            assertEquals(home.getString(R.string.network_unconnected_dialog), shadowOf(dialog).getMessage().toString());
            // The looper runs on for a second so that delayed posts can fall due; any further
            // failure dialog would raise the count above one.
            Host.idleFor(1000);
            assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        } finally {
            // Runs even when an assertion fails, so later tests in the same JVM find the server
            // again on its port; Host.server() starts it only once.
            Host.restart(server);
        }
    }

    /**
     * Consumes the next started intent, checks which screen it names, and returns it for the
     * extras checks.
     */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}

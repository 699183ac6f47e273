/*
 * Checks that a news entry added on the stub server shows with the unread background until it is
 * opened, and that this read state outlives app restarts. Each pass reaches the news list through
 * the mypage menu, waits for its rows, then reads a row's background colour by the title it shows.
 * Opening the new entry is followed into the web screen to see which server page it loads.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    private static final String NEW = "秋の新メニューのお知らせ";
    private static final String OLD = "夏のレシピ特集を公開しました";

    @Test
    public void newsFromTheFeedMarkedUnreadUntilOpenedAcrossRestarts() {
        RecipeServer server = Host.server();
        NewsListActivity news = open();
        // The row count is written as 1 plus the entries; adding one entry on the server raises
        // the second term from 2 to 3 below.
        Host.awaitRows((ListView) news.findViewById(R.id.newslist_listview), 1 + 2);
        assertEquals(R.color.C12, background(news, OLD));

        Data.BlogEntry entry = new Data.BlogEntry();
        entry.title = NEW;
        entry.description = "新しいメニューを追加しました。";
        entry.date = "2017/09/01 10:00:00";
        server.data().addBlogEntry(entry);
        // The restart makes the app read the feed again, so the added entry appears in the list.
        Host.restartApp();
        news = open();
        ListView list = (ListView) news.findViewById(R.id.newslist_listview);
        Host.awaitRows(list, 1 + 3);
        assertEquals(R.color.C27, background(news, NEW));
        assertEquals(R.color.C12, background(news, OLD));

        Host.clickRowShowing(list, NEW);
        // The tap only records the started intent; the web screen is built from it by hand so its
        // last loaded URL can be read.
        Intent page = Host.awaitStarted(news);
        NewsListWebActivity web = Robolectric.buildActivity(NewsListWebActivity.class, page).setup().get();
        assertEquals(server.baseUrl() + "/recipeinfo/entry/4.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // A second restart shows the opened state was kept, not just held by the old activity.
        Host.restartApp();
        news = open();
        Host.awaitRows((ListView) news.findViewById(R.id.newslist_listview), 1 + 3);
        assertEquals(R.color.C12, background(news, NEW));
    }

    private static NewsListActivity open() {
        // The news list is reached as a user reaches it, so its intent carries whatever the menu
        // puts in.
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickMenu(mypage, MenuItem.NEWS);
        return Robolectric.buildActivity(NewsListActivity.class, Host.awaitStarted(mypage)).setup().get();
    }

    /** The colour resource whose colour the row showing the title has as its background. */
    private static int background(NewsListActivity news, String title) {
        ListView list = (ListView) news.findViewById(R.id.newslist_listview);
        // getView with a null convertView inflates a fresh row for the position that shows the
        // title, and its background must be a ColorDrawable.
        int color = ((ColorDrawable) list.getAdapter().getView(Host.rowShowing(list, title), null, list)
                .findViewById(R.id.newslist_item).getBackground()).getColor();
        // Maps the colour back to its resource id for a readable assertion; a colour matching
        // neither resource is returned raw, so the assertion fails showing that value.
        return color == news.getResources().getColor(R.color.C27) ? R.color.C27
                : color == news.getResources().getColor(R.color.C12) ? R.color.C12 : color;
    }
}

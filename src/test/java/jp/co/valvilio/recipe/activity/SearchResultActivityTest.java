/*
 * Runs keyword searches through the search screens against the stub server. The first test adds a
 * brand's recipes, searches with an exclusion word, then checks the heading count, the popular and
 * newest orders, the shop icon, the second page and the promoted row; the second checks the empty
 * message, then the error toast with the server stopped.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void keywordSearchListsPublishedMatchesUnderThePromotedRecipeNewestOrPopularPageByPage() {
        RecipeServer server = Host.server();
        // A company's recipes (midori's brand); the 8th still waits for approval (status 1).
        for (int day = 1; day <= 8; day++) {
            Data.Recipe older = new Data.Recipe();
            older.title = "しょうゆ炒め" + day;
            older.user_id = 3000003;
            // The date is built by appending the day, so it stays valid only for days 1 to 9,
            // which the loop keeps within.
            older.published = "2016/01/0" + day + " 10:00:00";
            // Day 8 gets status 1; the others leave status null.
            older.status = day == 8 ? 1 : null;
            server.data().addRecipe(older);
        }
        SearchTopActivity top = Robolectric.buildActivity(SearchTopActivity.class).setup().get();
        ((EditText) top.findViewById(R.id.SearchText)).setText("しょうゆ");
        ((EditText) top.findViewById(R.id.SearchExclusionWord)).setText("砂糖");
        top.findViewById(R.id.searchBtn).performClick();
        Intent next = Host.awaitStarted(top);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());

        // 4 of the data's recipes and the 7 published of those added match; the promoted one (it holds 砂糖) comes first.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        // 11 is the 4 matches already in the data plus the 7 published ones added.
        Host.awaitTexts(result, "しょうゆ -砂糖のレシピ  11件");
        RecyclerView list = (RecyclerView) result.findViewById(R.id.searchResultRecyclerView);
        result.findViewById(R.id.popularButton).performClick();
        // The emptied list is scrolled while the new order loads.
        list.scrollBy(0, 5000);
        // Waits for the list to reload in popular order; the heading still counts 11.
        Host.awaitReloaded(result, list, "しょうゆ -砂糖のレシピ  11件", "ほくほく肉じゃが", "しょうゆ味の鶏の唐揚げ");

        result.findViewById(R.id.newestButton).performClick();
        Host.awaitReloaded(result, list, "ほくほく肉じゃが", "豚こま生姜焼き丼");
        // A recipe from the data hides the shop icon, while the brand's added recipe checked below
        // shows it.
        assertEquals(View.GONE, shopIcon(list, "豚こま生姜焼き丼"));
        // The 11th match is on page 2, which the list loads when scrolled to its end.
        Host.scrollUntilTexts(result, list, "しょうゆ炒め2", "しょうゆ炒め1");
        assertEquals(View.VISIBLE, shopIcon(list, "しょうゆ炒め1"));

        list.scrollToPosition(0);
        Host.idle();
        // Back at the top, the promoted recipe is child 1, and it opens recipe 1000000006.
        list.getChildAt(1).performClick();
        Intent promoted = Host.awaitStarted(result);
        assertEquals(RecipeArticleActivity.class.getName(), promoted.getComponent().getClassName());
        assertEquals("1000000006", promoted.getStringExtra("RecipeID"));
    }

    @Test
    public void noMatchShowsTheEmptyMessageAndAFailedSearchTheError() {
        RecipeServer server = Host.server();
        Intent nothing = new Intent().putExtra("KEY_SEARCH", "カレー").putExtra("EXCLUDE_KEYWORD", "");
        SearchResultActivity empty = Robolectric.buildActivity(SearchResultActivity.class, nothing).setup().get();
        // Nothing matches the keyword, so the empty-result message shows.
        Host.awaitTexts(empty, empty.getString(R.string.Mes0015));

        // With the server stopped, the same search fails and the error toast is awaited.
        server.stop();
        try {
            SearchResultActivity failed = Robolectric.buildActivity(SearchResultActivity.class, nothing).setup().get();
            String error = failed.getString(R.string.Mes0012);
            Host.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarted in finally so the server is up for later tests even if the wait fails.
            Host.restart(server);
        }
    }

    /** The visibility of the shop icon on the shown row of this recipe. */
    private static int shopIcon(RecyclerView list, String title) {
        // Only attached children are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i).findViewById(R.id.searchRakutenIchibaImage).getVisibility();
            }
        }
        // Fails the test when no shown row has the title.
        throw new AssertionError("no row shows " + title);
    }
}

/*
 * Checks the recently viewed list. Viewing a recipe and swiping to the next records two entries in
 * the local history store. The history screen lists them newest first, opens one on tap and
 * deletes them one at a time or all together after a confirm dialog.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.database.LatestSeenDao;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class LatestSeenActivityTest {

    @Test
    public void viewedRecipesAreListedAndDeletedOneOrAll() {
        Host.server();
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(1000000001L)).setup().get();
        Host.awaitShown(Host.awaitView(article, R.id.recipe_tab));
        Host.swipe((ViewPager) article.findViewById(R.id.viewPager));
        // Polls the local store until both viewed recipes are recorded.
        Host.await(() -> LatestSeenDao.getInstance().getLatestCount() == 2);

        LatestSeenActivity history = Robolectric.buildActivity(LatestSeenActivity.class,
                new Intent(article, LatestSeenActivity.class)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.latestSeenListview);
        Host.awaitText(list, "しょうゆ味の鶏の唐揚げ");
        // The recipe the swipe reached is read from the list rather than fixed, and it comes first
        // as the newest entry.
        String swipedTo = Host.texts(list).get(0);
        assertEquals(Arrays.asList(swipedTo, "しょうゆ味の鶏の唐揚げ", "Delete all"), Host.texts(list));

        list.getChildAt(1).findViewById(R.id.latest_seen_item).performClick();
        // The recipe id is passed as a string extra, not as a long.
        assertEquals("1000000001", Host.awaitStarted(history).getStringExtra("RecipeID"));

        list.getChildAt(1).findViewById(R.id.latestSeenRecipeDeleteImg).performClick();
        Host.awaitSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.awaitRows(list, 1);
        Host.idle();
        assertEquals(Arrays.asList(swipedTo, "Delete all"), Host.texts(list));

        list.getChildAt(0).findViewById(R.id.latest_seen_delete_all).performClick();
        Host.awaitSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With nothing left, the empty view shows the no-recipe message.
        Host.awaitText(history.findViewById(R.id.layout_result_none), history.getString(R.string.latest_seen_no_recipe));
    }
}

/*
 * Checks the category result screen against a stub server seeded with extra recipes: its header
 * count, its first page, and the loading of the next page on scroll. A second test checks the
 * not-found message for a category with no recipes. It also checks that a launch with an empty
 * code shows an error toast and finishes the screen.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryResultActivityTest {

    @Test
    public void categoryRecipesShowTheirCountAndTheNextPageOnScroll() {
        RecipeServer server = Host.server();
        // Six added recipes in a sub-category under 10 raise the category's count from 6 to 12,
        // which the header below must show.
        for (int day = 1; day <= 6; day++) {
            Data.Recipe older = new Data.Recipe();
            older.title = "豚こま炒め" + day;
            older.user_id = 3000003;
            older.categories = Collections.singletonList("10-102-1021");
            // The day is appended after a literal 0, so this pattern only holds for single-digit
            // days.
            older.published = "2016/01/0" + day + " 10:00:00";
            server.data().addRecipe(older);
        }
        CategoryResultActivity result = Robolectric.buildActivity(CategoryResultActivity.class,
                CategoryResultActivity.createIntent("10", "肉のおかず")).setup().get();
        Host.awaitTexts(result, "肉のおかずのランキング   12件", "ほくほく肉じゃが", "しょうゆ味の鶏の唐揚げ");

        RecyclerView list = (RecyclerView) result.findViewById(R.id.searchResultRecyclerView);
        // Scrolling until the last seeded title shows forces the next page to load before the
        // count is read.
        Host.scrollUntilTexts(result, list, "豚こま炒め1");
        // 1 header, then a page of 10 and one of 2, each under the promoted recipe.
        assertEquals(1 + 11 + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCategorySaysSoAndALaunchWithoutOneClosesWithTheError() {
        Host.server();
        CategoryResultActivity empty = Robolectric.buildActivity(CategoryResultActivity.class,
                CategoryResultActivity.createIntent("12-122-1221", "きのこのソテー")).setup().get();
        Host.awaitTexts(empty, empty.getString(R.string.RecipeNotFoundMessage));

        CategoryResultActivity none = Robolectric.buildActivity(CategoryResultActivity.class,
                CategoryResultActivity.createIntent("", "")).setup().get();
        // The toast and the finishing state are read straight after setup, so both must happen
        // during the launch itself.
        assertEquals(none.getString(R.string.Mes0012), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}

/*
 * Opens the ranking screen for a top category built by hand and checks the header with its hit
 * count, the ranked recipes, a more row and the sub-category names. Scrolling shows the rest of
 * the ranked list. A sub-category tap starts another ranking screen for the child code. The more
 * button starts the result screen, which is built from that started intent and repeats the header.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class CategoryRankingActivityTest {

    @Test
    public void rankingShowsTheTopThreeAndTheSubCategoriesAndMoreOpensTheFullResult() {
        Host.server();
        CategoryListItem meat = new CategoryListItem();
        meat.categoryCode = "10";
        meat.categoryName = "肉のおかず";
        CategoryRankingActivity ranking = Robolectric.buildActivity(CategoryRankingActivity.class, CategoryRankingActivity.newIntent(meat)).setup().get();
        // The header pads the count with spaces, so the expected string must keep that spacing
        // exactly.
        Host.awaitTexts(ranking, "肉のおかずのランキング    6件", "しょうゆ味の鶏の唐揚げ", "もっと見る", "鶏肉", "豚肉");
        RecyclerView recipes = (RecyclerView) ranking.findViewById(R.id.category_ranking_recipe_list);
        Host.scrollUntilTexts(ranking, recipes, "豚肉の生姜焼き", "鶏むね肉のやわらか唐揚げ", "もっと見る");
        // The three ranked recipes named above plus the more row make four items, although the
        // header counts six.
        assertEquals(4, recipes.getAdapter().getItemCount());

        RecyclerView categories = (RecyclerView) ranking.findViewById(R.id.category_ranking_category_list);
        categories.getChildAt(0).performClick();
        Intent chicken = Host.awaitStarted(ranking);
        assertEquals(CategoryRankingActivity.class.getName(), chicken.getComponent().getClassName());
        // The first sub-category row carries the child code 10-101 under the parent code 10.
        assertEquals("10-101", ((CategoryListItem) chicken.getSerializableExtra("categoryItem")).categoryCode);

        ranking.findViewById(R.id.category_ranking_more_button).performClick();
        CategoryResultActivity result = Robolectric.buildActivity(CategoryResultActivity.class, Host.awaitStarted(ranking)).setup().get();
        Host.awaitTexts(result, "肉のおかずのランキング    6件", "ほくほく肉じゃが", "しょうゆ味の鶏の唐揚げ", "豚肉の生姜焼き");
    }
}

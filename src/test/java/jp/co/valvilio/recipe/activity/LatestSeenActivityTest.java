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
        Host.awaitTexts(article, R.id.related_recipe_table);
        Host.swipe((ViewPager) article.findViewById(R.id.viewPager));
        Host.await(() -> LatestSeenDao.getInstance().getLatestCount() == 2);

        LatestSeenActivity history = Robolectric.buildActivity(LatestSeenActivity.class,
                new Intent(article, LatestSeenActivity.class)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.latestSeenListview);
        String swipedTo = Host.awaitTexts(history, R.id.latestSeenListview).get(0);
        assertEquals(Arrays.asList(swipedTo, "しょうゆ味の鶏の唐揚げ", "Delete all"), Host.texts(list));

        list.getChildAt(1).findViewById(R.id.latest_seen_item).performClick();
        assertEquals("1000000001", Host.awaitStarted(history).getStringExtra("RecipeID"));

        list.getChildAt(1).findViewById(R.id.latestSeenRecipeDeleteImg).performClick();
        Host.awaitCompatDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.awaitTexts(list, Arrays.asList(swipedTo, "Delete all"));

        list.getChildAt(0).findViewById(R.id.latest_seen_delete_all).performClick();
        Host.awaitCompatDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList(history.getString(R.string.latest_seen_no_recipe)),
                Host.awaitTexts(history, R.id.layout_result_none));
    }
}

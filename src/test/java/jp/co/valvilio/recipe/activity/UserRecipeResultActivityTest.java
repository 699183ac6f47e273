/*
 * Tests an author's recipe list. The header counts the author's recipes, and the popular and
 * newest buttons reload it in their order. Scrolling pages through the rest, and an author with
 * none gets a no-recipes message.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class UserRecipeResultActivityTest {

    @Test
    public void anAuthorsRecipesNewestOrPopularPageByPage() {
        RecipeServer server = Host.server();
        // Six older recipes are added to an author with five in the fixture, giving the 11 in the
        // header. Sorted newest first they end the list, day 2 then day 1, which scrollUntilTexts
        // checks.
        for (int day = 1; day <= 6; day++) {
            Data.Recipe older = new Data.Recipe();
            older.title = "はなこの常備菜" + day;
            older.user_id = 3000001;
            // Single-digit days keep the zero-padded form, from 2016/01/01 to 2016/01/06.
            older.published = "2016/01/0" + day + " 10:00:00";
            server.data().addRecipe(older);
        }
        Intent author = new Intent().putExtra("KEY_USER", "3000001").putExtra("KEY_NICKNAME", "はなこ");
        UserRecipeResultActivity result = Robolectric.buildActivity(UserRecipeResultActivity.class, author).setup().get();
        Host.awaitTexts(result, "はなこさんのレシピ 11件");
        RecyclerView list = (RecyclerView) result.findViewById(R.id.searchResultRecyclerView);
        result.findViewById(R.id.popularButton).performClick();
        Host.awaitReloaded(result, list, "はなこさんのレシピ 11件", "しょうゆ味の鶏の唐揚げ", "ほくほく肉じゃが");

        result.findViewById(R.id.newestButton).performClick();
        Host.awaitReloaded(result, list, "はなこさんのレシピ 11件", "豚こま生姜焼き丼", "ほくほく肉じゃが");
        Host.scrollUntilTexts(result, list, "はなこの常備菜2", "はなこの常備菜1");
    }

    @Test
    public void anAuthorWithoutRecipesIsSaidToHaveNone() {
        Host.server();
        // This author id has no recipes on the server.
        Intent author = new Intent().putExtra("KEY_USER", "3000004").putExtra("KEY_NICKNAME", "ゆき");
        UserRecipeResultActivity result = Robolectric.buildActivity(UserRecipeResultActivity.class, author).setup().get();
        Host.awaitTexts(result, "ゆきさんのレシピはまだ存在しません");
    }
}

/*
 * Checks a folder's recipe grid for a logged-in user: a recipe is moved to another folder through
 * the folder chooser and then deleted from favourites in its new folder, with the stub server's
 * data checked at the end. The menu helper opens a grid item's context popup and picks an entry.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRecipeListActivityTest {

    @Test
    public void aFolderShowsItsRecipesWhichMoveToAnotherFolderOrAreDeleted() {
        RecipeServer server = Host.server();
        Host.login("hanako", "hanako-pass1");
        FavoriteRecipeListActivity dinners = Host.openFolder("平日の夕ごはん");
        RecyclerView grid = (RecyclerView) dinners.findViewById(R.id.favorite_recipe_recycler_view);
        Host.awaitText(grid, "豚肉の生姜焼き");
        // The first four texts are the folder title, its count, the recipe name and its author
        // line.
        assertEquals(Arrays.asList("平日の夕ごはん", "  1", "豚肉の生姜焼き", "By:たろう"), Host.texts(grid).subList(0, 4));

        menu(grid, "豚肉の生姜焼き", "フォルダを移動");
        Intent move = shadowOf(dinners).getNextStartedActivityForResult().intent;
        RecipeArticleFavoriteFolderAddActivity folders = (RecipeArticleFavoriteFolderAddActivity) Host.open(move);
        ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(list, "おやつ");
        Host.clickRowShowing(list, "おやつ");
        Host.awaitFinishing(folders);
        // The chooser was built as a separate activity, so its result is handed back to the folder
        // by hand, after which the folder shows its empty message.
        shadowOf(dinners).receiveResult(move, shadowOf(folders).getResultCode(), null);
        Host.awaitText(dinners.findViewById(R.id.layout_result_none), dinners.getString(R.string.Mes0013));

        FavoriteRecipeListActivity snacks = Host.openFolder("おやつ");
        grid = (RecyclerView) snacks.findViewById(R.id.favorite_recipe_recycler_view);
        Host.awaitText(grid, "豚肉の生姜焼き");
        menu(grid, "豚肉の生姜焼き", "お気に入りから削除");
        Host.awaitRows(grid, 2);
        // Recipe 1000000003 is the one moved and then deleted, so no favourite of it is left on
        // the server.
        assertFalse(server.data().favorites().stream().anyMatch(favorite -> favorite.recipe_id == 1000000003L));
    }

    private static void menu(RecyclerView grid, String recipe, String item) {
        Host.awaitChildShowing(grid, recipe).findViewById(R.id.context_menu_button).performClick();
        Host.clickRowShowing(Host.awaitPopupList(), item);
    }
}

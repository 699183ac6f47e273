/*
 * Covers saving and removing favourites from a recipe page through the folder chooser, both as a
 * guest and as a logged-in user. A guest may keep three favourites. A fourth is refused with a
 * guide dialog that starts another screen, and the favourites tab then lists the three. Tapping
 * the selected favourite button again removes a favourite, and a logged-in user can create a
 * folder in the chooser and save straight into it. Each test reaches the chooser through
 * openFolders, and where the article's state is checked, the chooser's result is delivered back to
 * it by hand.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRecipeTest {

    @Test
    public void aGuestKeepsThreeFavoritesThenGetsTheLoginGuide() {
        Host.server();
        // Saves the first three recipes in turn, as a guest.
        for (long recipeId = 1000000001L; recipeId <= 1000000003L; recipeId++) {
            RecipeArticleActivity article = Host.openRecipe(recipeId);
            RecipeArticleFavoriteFolderAddActivity folders = openFolders(article);
            ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
            // Before each save the all-recipes count equals the number saved so far, padded to
            // three places: for recipe 1000000002 it is 1000000002 - 1000000001 = 1, shown as "
            // 1".
            Host.awaitText(list, String.format("%3d", recipeId - 1000000001L));
            Host.clickRowShowing(list, "すべてのレシピ");
            Host.awaitFinishing(folders);
            // The chooser's result is given back to the article by hand, after which its favourite
            // button shows as selected.
            shadowOf(article).receiveResult(folders.getIntent(), shadowOf(folders).getResultCode(), null);
            assertTrue(article.findViewById(R.id.favorite_button).isSelected());
        }

        RecipeArticleFavoriteFolderAddActivity folders = openFolders(Host.openRecipe(1000000004L));
        ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(list, "  3");
        Host.clickRowShowing(list, "すべてのレシピ");
        AlertDialog guide = Host.awaitSupportDialog();
        // The fourth save is refused: the guide shows the over-limit message and the chooser stays
        // open.
        assertEquals(folders.getString(R.string.favorite_recipe_count_over_message), Host.message(guide));
        assertFalse(folders.isFinishing());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the guide starts another activity.
        assertNotNull(Host.awaitStarted(folders));

        // the favourites tab lists the three
        FavoriteFolderListActivity tab = Robolectric.buildActivity(FavoriteFolderListActivity.class).setup().get();
        ListView tabList = (ListView) tab.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(tabList, "  3");
        Host.clickRowShowing(tabList, "すべてのレシピ");
        Activity all = Host.open(Host.awaitStarted(tab));
        Host.awaitText(all.findViewById(R.id.favorite_recipe_recycler_view), "しょうゆ味の鶏の唐揚げ");
        // Recipes are listed with the last saved first, each with its name, author line and a
        // count.
        assertEquals(Arrays.asList("すべてのレシピ", "  3", "豚肉の生姜焼き", "By:たろう", "  2", "フライパンで照り焼きチキン", "By:はなこ", "  1",
                "しょうゆ味の鶏の唐揚げ", "By:はなこ", "  3"), Host.texts(all.findViewById(R.id.favorite_recipe_recycler_view)));
    }

    @Test
    public void aFavoriteIsRemovedFromTheRecipe() {
        Host.server();
        RecipeArticleActivity article = Host.openRecipe(1000000002L);
        RecipeArticleFavoriteFolderAddActivity folders = openFolders(article);
        ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(list, "  0");
        Host.clickRowShowing(list, "すべてのレシピ");
        Host.awaitFinishing(folders);

        article = Host.openRecipe(1000000002L);
        assertTrue(article.findViewById(R.id.favorite_button).isSelected());
        // Tapping the button while it is selected removes the favourite instead of opening the
        // chooser.
        article.findViewById(R.id.favorite_button).performClick();
        String removed = article.getString(R.string.item_text002);
        Host.await(() -> removed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(article.findViewById(R.id.favorite_button).isSelected());

        folders = openFolders(Host.openRecipe(1000000002L));
        // The count is back to zero, so the removal reached the stored favourites.
        Host.awaitText(folders.findViewById(R.id.favorite_tag_list_view), "  0");
    }

    @Test
    public void aUserSavesIntoANewFolderAndFindsTheRecipeThere() {
        RecipeServer server = Host.server();
        Host.login("hanako", "hanako-pass1");
        RecipeArticleFavoriteFolderAddActivity folders = openFolders(Host.openRecipe(1000000001L));
        ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(list, "おやつ");

        folders.findViewById(R.id.newFolderCreate).performClick();
        AlertDialog naming = Host.awaitSupportDialog();
        ((EditText) naming.findViewById(R.id.addFolerName)).setText("作りおき");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.awaitText(list, "作りおき");
        Host.clickRowShowing(list, "作りおき");
        Host.awaitFinishing(folders);
        long made = server.data().favoriteTags().stream().filter(tag -> tag.name.equals("作りおき")).findFirst().get().id;
        // The favourite is stored for the logged-in user, with the new folder's id among its tags.
        assertTrue(server.data().favorites().stream().anyMatch(favorite -> favorite.user_id == 3000001L
                && favorite.recipe_id == 1000000001L && favorite.tags.contains(made)));

        Activity folder = Host.openFolder("作りおき");
        Host.awaitText(folder.findViewById(R.id.favorite_recipe_recycler_view), "しょうゆ味の鶏の唐揚げ");
    }

    /**
     * Taps the favourite button on a recipe not yet saved and builds the chooser from the intent
     * the article started for a result; the caller keeps the article so it can receive that
     * result.
     */
    private static RecipeArticleFavoriteFolderAddActivity openFolders(RecipeArticleActivity article) {
        article.findViewById(R.id.favorite_button).performClick();
        Intent folders = shadowOf(article).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RecipeArticleFavoriteFolderAddActivity.class, folders).setup().get();
    }
}

package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRecipeTest {

    @Test
    public void aGuestKeepsThreeFavoritesThenGetsTheLoginGuide() {
        Host.server();
        for (long recipeId = 1000000001L; recipeId <= 1000000003L; recipeId++) {
            RecipeArticleActivity article = open(recipeId);
            RecipeArticleFavoriteFolderAddActivity folders = openFolders(article);
            ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
            Host.awaitText(list, String.format("%3d", recipeId - 1000000001L));
            Host.clickRowShowing(list, "すべてのレシピ");
            assertTrue(folders.isFinishing());
            shadowOf(article).receiveResult(folders.getIntent(), shadowOf(folders).getResultCode(), null);
            assertTrue(article.findViewById(R.id.favorite_button).isSelected());
        }

        RecipeArticleFavoriteFolderAddActivity folders = openFolders(open(1000000004L));
        ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(list, "  3");
        Host.clickRowShowing(list, "すべてのレシピ");
        AlertDialog guide = Host.awaitSupportDialog();
        assertEquals(folders.getString(R.string.favorite_recipe_count_over_message), Host.message(guide));
        assertFalse(folders.isFinishing());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(Host.awaitStarted(folders));
    }

    @Test
    public void aFavoriteIsRemovedFromTheRecipe() {
        Host.server();
        RecipeArticleActivity article = open(1000000002L);
        RecipeArticleFavoriteFolderAddActivity folders = openFolders(article);
        ListView list = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(list, "  0");
        Host.clickRowShowing(list, "すべてのレシピ");

        article = open(1000000002L);
        assertTrue(article.findViewById(R.id.favorite_button).isSelected());
        article.findViewById(R.id.favorite_button).performClick();
        String removed = article.getString(R.string.item_text002);
        Host.await(() -> removed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(article.findViewById(R.id.favorite_button).isSelected());

        folders = openFolders(open(1000000002L));
        Host.awaitText(folders.findViewById(R.id.favorite_tag_list_view), "  0");
    }

    private static RecipeArticleActivity open(long recipeId) {
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(recipeId)).setup().get();
        Host.awaitView(article, R.id.recipe_title_text);
        return article;
    }

    private static RecipeArticleFavoriteFolderAddActivity openFolders(RecipeArticleActivity article) {
        article.findViewById(R.id.favorite_button).performClick();
        Intent folders = shadowOf(article).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RecipeArticleFavoriteFolderAddActivity.class, folders).setup().get();
    }
}

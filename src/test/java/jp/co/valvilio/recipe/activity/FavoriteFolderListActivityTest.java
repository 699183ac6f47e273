/*
 * Drives the favourite-folder tab end to end under Robolectric against a stub recipe server that
 * Host starts, checking both the shown list and the server's stored data. One test, as a logged-in
 * user, adds a folder after a blank and a duplicate name are refused, renames it through its row
 * menu and deletes it. The other saves a favourite as a guest and checks that it is sent to the
 * account at login. The private helpers name and menu carry the dialog and popup steps that the
 * first test repeats.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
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
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFolderListActivityTest {

    @Test
    public void foldersAreAddedRenamedAndDeletedButNotWithoutAName() {
        RecipeServer server = Host.server();
        Host.login("hanako", "hanako-pass1");
        FavoriteFolderListActivity tab = Robolectric.buildActivity(FavoriteFolderListActivity.class).setup().get();
        ListView list = (ListView) tab.findViewById(R.id.favorite_tag_list_view);
        // Waiting for the last folder name first means the list has loaded, so the exact check
        // below does not run before the server replies.
        Host.awaitText(list, "おやつ");
        // Each row gives two texts, a name and a recipe count right-aligned in three characters,
        // so a count of 3 reads "  3".
        assertEquals(Arrays.asList("すべてのレシピ", "  3", "平日の夕ごはん", "  1", "おやつ", "  1"), Host.texts(list));

        name(tab, "  ");
        // The blank name's toast is already shown once name has idled, so no wait is needed here.
        assertEquals(tab.getString(R.string.alert_err1_add_favorite_folder), ShadowToast.getTextOfLatestToast());
        name(tab, "おやつ");
        String duplicate = tab.getString(R.string.favorite_recipe_tag_add_dup_error);
        // The duplicate toast is polled for instead, because it may come after that idle.
        Host.await(() -> duplicate.equals(ShadowToast.getTextOfLatestToast()));
        name(tab, "作りおき");
        Host.awaitText(list, "作りおき");
        // The two existing folders plus 作りおき make three, which shows that the blank and duplicate
        // attempts stored nothing.
        assertEquals(3, server.data().favoriteTags().size());

        menu(list, "作りおき", "フォルダ名を変更");
        AlertDialog renaming = Host.awaitSupportDialog();
        EditText field = (EditText) renaming.findViewById(R.id.addFolerName);
        // The rename dialog opens prefilled with the folder's current name.
        assertEquals("作りおき", field.getText().toString());
        field.setText("常備菜");
        renaming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.awaitText(list, "常備菜");

        menu(list, "常備菜", "フォルダを削除");
        Host.awaitSupportDialog(renaming).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three rows remain: all recipes and the two original folders.
        Host.awaitRows(list, 3);
        assertFalse(server.data().favoriteTags().stream().anyMatch(tag -> tag.name.equals("常備菜")));
    }

    @Test
    public void aGuestsFavoritesAreSentAtTheLoginAndShownThen() {
        RecipeServer server = Host.server();
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(1000000002L)).setup().get();
        Host.awaitView(article, R.id.favorite_button).performClick();
        // The article starts the folder chooser for a result, and Host.open builds that intent
        // into a live activity.
        Activity folders = Host.open(shadowOf(article).getNextStartedActivityForResult().intent);
        ListView choices = (ListView) folders.findViewById(R.id.favorite_tag_list_view);
        Host.awaitText(choices, "すべてのレシピ");
        Host.clickRowShowing(choices, "すべてのレシピ");
        Host.awaitFinishing(folders);

        FavoriteFolderListActivity tab = Robolectric.buildActivity(FavoriteFolderListActivity.class).setup().get();
        ListView list = (ListView) tab.findViewById(R.id.favorite_tag_list_view);
        // As a guest, the all-recipes count is one, the recipe just saved.
        Host.awaitText(list, "  1");
        Host.awaitText(list, "Log in").performClick();
        PasswordLoginActivity form = Host.openPasswordLogin(tab);
        Host.submitLogin(form, "taro", "taro-pass2");
        Host.finishLogin(tab, form);

        // The guest's saved recipe must reach the server under the logged-in account's user id.
        Host.await(() -> server.data().favorites().stream().anyMatch(favorite -> favorite.user_id == 3000002L
                && favorite.recipe_id == 1000000002L));
        // The count becomes two, the account's own favourite plus the guest's; only the
        // all-recipes row is listed, so this account has no folders.
        Host.awaitText(list, "  2");
        assertEquals(Arrays.asList("すべてのレシピ", "  2"), Host.texts(list));
    }

    /**
     * Types a name into the new-folder dialog, confirms it and idles, so a blank-name error can be
     * read at once; callers wait for anything slower.
     */
    private static void name(FavoriteFolderListActivity tab, String name) {
        tab.findViewById(R.id.newFolderCreate).performClick();
        AlertDialog naming = Host.awaitSupportDialog();
        ((EditText) naming.findViewById(R.id.addFolerName)).setText(name);
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    /**
     * Opens the options popup on the row showing folder and picks item from it, waiting first for
     * the row and then for the popup to appear.
     */
    private static void menu(ListView list, String folder, String item) {
        Host.awaitChildShowing(list, folder).findViewById(R.id.favoriteOptionMenu).performClick();
        Host.clickRowShowing(Host.awaitPopupList(), item);
    }
}

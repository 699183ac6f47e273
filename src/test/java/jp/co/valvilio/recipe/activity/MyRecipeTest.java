/*
 * Tests the user's own recipes, starting from the hanako login and the EDIT_RECIPE menu entry that
 * opens RecipeEditListActivity. Each test changes the server data it got from Host.server() and
 * then drives the screens, going from the list to EditRecipeActivity and its sub-screens. Results
 * are handed back with Host.returnResult or receiveResult. Dialogs are awaited one after another,
 * and each wait is given the dialogs seen so far, so it returns the new one. openDraft expects the
 * seeded data, with six recipes of which one is a draft, and the publish, delete and photo tests
 * all run on that draft, id 1000000014.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

/** Own recipes: the list of my recipes, creating one, its photo, publishing (and the guideline) and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class MyRecipeTest {

    @Test
    public void myRecipesShowStatusCountsPagesAndAKeywordSearch() {
        RecipeServer server = Host.server();
        // Twenty drafts for the logged-in user are added, dated 2016/01/01 to 2016/01/20, so all
        // of them sort after the seeded recipes.
        for (int i = 1; i <= 20; i++) {
            Data.Recipe draft = new Data.Recipe();
            draft.user_id = 3000001L;
            draft.title = "下書き " + i;
            draft.materials = new java.util.ArrayList<>();
            draft.steps = new java.util.ArrayList<>();
            draft.updated = String.format("2016/01/%02d 10:00:00", i);
            server.data().addRecipe(draft);
        }
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.EDIT_RECIPE);
        RecipeEditListActivity mine = Robolectric.buildActivity(RecipeEditListActivity.class,
                Host.awaitStarted(mypage)).setup().get();
        TabLayout tabs = (TabLayout) mine.findViewById(R.id.recipe_edit_list_tab);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recipe_edit_list_view);

        // The tab counts follow from the seed: the six seeded recipes plus the 20 new drafts give
        // 26 on tab 0, and the one seeded draft plus the 20 new ones give 21 on tab 3.
        Host.await(() -> "26".equals(count(tabs, 0)));
        assertEquals("5", count(tabs, 1));
        assertEquals("0", count(tabs, 2));
        assertEquals("21", count(tabs, 3));
        // The list first holds 20 rows; scrolling to the last of them loads the remaining 6, for
        // 26 in all.
        Host.await(() -> list.getAdapter().getItemCount() == 20);
        // Row 0 is a seeded recipe, because the added drafts are older than it.
        assertEquals("豚こま生姜焼き丼", title(list, 0));
        list.scrollToPosition(19);
        Host.await(() -> list.getAdapter().getItemCount() == 26);

        EditText search = (EditText) mine.findViewById(R.id.recipe_edit_list_search_text);
        // Six space-separated words are entered, which the screen refuses with its over-number
        // alert instead of searching.
        search.setText("鶏 豚 牛 魚 卵 米");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AlertDialog tooMany = Host.awaitSupportDialog();
        assertEquals(mine.getString(R.string.recipe_edit_list_alert_message_over_num), Host.message(tooMany));
        tooMany.dismiss();
        // This builds a string of 101 characters, which the screen refuses with its over-length
        // alert.
        search.setText(new String(new char[101]).replace('\0', 'あ'));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first alert is passed in so the wait returns the over-length alert shown after it.
        AlertDialog tooLong = Host.awaitSupportDialog(tooMany);
        assertEquals(mine.getString(R.string.recipe_edit_list_alert_message_over_length), Host.message(tooLong));
        tooLong.dismiss();

        search.setText("唐揚げ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one of the recipes matches the keyword, so the list shrinks to a single row.
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("しょうゆ味の鶏の唐揚げ", title(list, 0));
    }

    @Test
    public void aNewRecipeStartsWithItsTitleAndTheListShowsTheDraft() {
        RecipeServer server = Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.EDIT_RECIPE);
        ActivityController<RecipeEditListActivity> mine = Robolectric.buildActivity(RecipeEditListActivity.class,
                Host.awaitStarted(mypage)).setup();
        mine.get().findViewById(R.id.recipe_edit_list_post).performClick();
        ActivityController<EditRecipeActivity> edit = Host.openStarted(mine, EditRecipeActivity.class);

        edit.get().findViewById(R.id.recipe_title_edit).performClick();
        EditRecipeTitleActivity title = Host.openStarted(edit, EditRecipeTitleActivity.class).get();
        ((EditText) title.findViewById(R.id.recipe_title_edit)).setText("新じゃがの肉じゃが");
        title.findViewById(R.id.edit_recipe_save_button).performClick();
        // The title screen's result is delivered back to the edit screen, which then shows the
        // saved title.
        Host.returnResult(edit, title);
        Host.await(() -> "新じゃがの肉じゃが".equals(text(edit.get(), R.id.recipe_title_edit)));
        // The recipe just created is the last one in the server's list, and its status 0 marks it
        // as a draft.
        Data.Recipe created = server.data().recipes().get(server.data().recipes().size() - 1);
        assertEquals("新じゃがの肉じゃが", created.title);
        assertEquals(0, created.status());

        edit.get().findViewById(R.id.recipe_edit_back_button).performClick();
        // Going back hands the edit screen's result to the list, which reloads and shows the new
        // draft first with its draft mark.
        Host.returnResult(mine, edit.get());
        RecyclerView list = (RecyclerView) mine.get().findViewById(R.id.recipe_edit_list_view);
        Host.await(() -> list.getAdapter().getItemCount() > 0 && "新じゃがの肉じゃが".equals(title(list, 0)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.recipe_status_draft).getVisibility());
    }

    @Test
    public void publishingChecksTheRequiredFieldsAndShowsTheServersRefusals() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = openDraft();
        EditRecipeActivity screen = edit.get();

        // The draft has neither a photo nor a history yet, so publishing stops with the
        // required-fields dialog.
        AlertDialog missing = Host.awaitSupportDialog(publish(screen));
        assertEquals(screen.getString(R.string.recipe_edit_publish_required_error), Host.message(missing));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recipe_edit_image_error_message).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recipe_edit_history_error_message).getVisibility());
        // The title error stays hidden because the draft already has a title.
        assertEquals(View.GONE, screen.findViewById(R.id.recipe_edit_title_error_message).getVisibility());
        missing.dismiss();

        Data.Recipe draft = server.data().recipe(1000000014L);
        draft.image = "recipe/1000000014/food.jpg";
        draft.history = "秋にきのこをたくさんいただいて。";
        server.data().saveRecipe(draft);
        // The draft is changed on the server, and pausing and resuming the screen makes it reload,
        // which the test checks by waiting for the photo area to appear.
        edit.pause().resume();
        Host.await(() -> screen.findViewById(R.id.recipe_food_image_area).getVisibility() == View.VISIBLE);
        // With the required fields filled, the next refusal is the unchecked guideline box.
        AlertDialog guideLine = Host.awaitSupportDialog(publish(screen));
        assertEquals(screen.getString(R.string.recipe_edit_publish_required_guide_line_error), Host.message(guideLine));
        guideLine.dismiss();
        screen.findViewById(R.id.guide_line_link).performClick();
        GuideLineActivity rules = Robolectric.buildActivity(GuideLineActivity.class, Host.awaitStarted(screen)).setup().get();
        WebView page = (WebView) rules.findViewById(R.id.webview);
        // The guideline page is loaded into the WebView as data, so the test waits until
        // Robolectric records that load before reading its content.
        Host.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("ご自身で考えたレシピを投稿してください。"));

        ((CheckBox) screen.findViewById(R.id.guide_line_checkBox)).setChecked(true);
        // A publish limit of 0 makes the server refuse with the limit message; the limit is set
        // back to 5 right after.
        server.data().setPublishLimit(0);
        AlertDialog limit = Host.awaitSupportDialog(publish(screen));
        assertEquals(screen.getString(R.string.recipe_edit_publish_recipe_limit_error_dialog_message), Host.message(limit));
        limit.dismiss();
        server.data().setPublishLimit(5);
        // The title gains a surrogate-pair character, which the server refuses as an invalid
        // recipe.
        draft.title = "きのこパスタ\uD83C\uDF44";
        server.data().saveRecipe(draft);
        AlertDialog invalid = Host.awaitSupportDialog(publish(screen));
        assertEquals(screen.getString(R.string.recipe_edit_publish_recipe_error_dialog_message), Host.message(invalid));
        invalid.dismiss();
        // Neither refusal changes the draft, so its status is still 0.
        assertEquals(0, server.data().recipe(1000000014L).status());

        draft.title = "作りかけのきのこパスタ";
        server.data().saveRecipe(draft);
        publish(screen);
        // Once the title is plain again, publishing ends the screen with RESULT_OK, and the
        // server's status turns to 1.
        Host.await(() -> screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, server.data().recipe(1000000014L).status());
    }

    @Test
    public void aRecipeIsDeletedAfterTheConfirmDialog() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = openDraft();
        edit.get().findViewById(R.id.edit_recipe_delete_button).performClick();
        AlertDialog confirm = Host.awaitSupportDialog();
        assertEquals(edit.get().getString(R.string.recipe_edit_delete_recipe_dialog_message), Host.message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> edit.get().isFinishing());
        // After the confirmed delete, the server no longer finds the recipe under its id.
        assertEquals(null, server.data().recipe(1000000014L));
    }

    @Test
    public void theFoodPhotoIsPickedUploadedAndDeleted() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = openDraft();
        EditRecipeActivity screen = edit.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recipe_no_food_image_area).getVisibility());

        screen.findViewById(R.id.recipe_food_image_tap_area).performClick();
        android.content.Intent gallery = Host.awaitStarted(screen);
        // The picker result is delivered while the screen is paused and is followed by a resume,
        // the order in which a screen gets a result from another activity.
        edit.pause();
        shadowOf(screen).receiveResult(gallery, android.app.Activity.RESULT_OK, Host.galleryPick(screen, 1200, 900));
        edit.resume();
        // The upload first sets the recipe's image on the server, and only then is the photo area
        // shown.
        Host.await(() -> server.data().recipe(1000000014L).image != null);
        Host.await(() -> screen.findViewById(R.id.recipe_food_image_area).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.recipe_food_image_delete_button).performClick();
        // Confirming the delete dialog clears the server's image and brings back the no-photo
        // area.
        Host.awaitSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> screen.findViewById(R.id.recipe_no_food_image_area).getVisibility() == View.VISIBLE);
        assertEquals(null, server.data().recipe(1000000014L).image);
    }

    /** Launches the app, logs hanako in and opens her draft from my recipes' draft tab. */
    private static ActivityController<EditRecipeActivity> openDraft() {
        Host.launch();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.EDIT_RECIPE);
        ActivityController<RecipeEditListActivity> mine = Robolectric.buildActivity(RecipeEditListActivity.class,
                Host.awaitStarted(mypage)).setup();
        RecyclerView list = (RecyclerView) mine.get().findViewById(R.id.recipe_edit_list_view);
        // Tab 0 first holds the six seeded recipes; callers of this helper add none.
        Host.await(() -> list.getAdapter().getItemCount() == 6);
        ((TabLayout) mine.get().findViewById(R.id.recipe_edit_list_tab)).getTabAt(3).select();
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        ActivityController<EditRecipeActivity> edit = Host.openStarted(mine, EditRecipeActivity.class);
        Host.await(() -> "作りかけのきのこパスタ".equals(text(edit.get(), R.id.recipe_title_edit)));
        return edit;
    }

    /** Taps publish and confirms; returns the confirm dialog. */
    private static AlertDialog publish(EditRecipeActivity screen) {
        // The dialog showing before the tap is recorded, so the wait returns the confirm dialog
        // opened by this tap and not an earlier one.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.edit_recipe_publish_button).performClick();
        AlertDialog confirm = Host.awaitSupportDialog(before);
        // Confirming starts the publish; the confirm dialog is returned so callers can wait for
        // whatever dialog follows it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return confirm;
    }

    private static String count(TabLayout tabs, int index) {
        // Each tab's count is read from the tab_recipe_count text inside the tab's custom view.
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_recipe_count)).getText().toString();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.recipe_title)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling first make the row laid out, because
        // findViewHolderForAdapterPosition returns null for a position that has no view.
        list.scrollToPosition(position);
        Host.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

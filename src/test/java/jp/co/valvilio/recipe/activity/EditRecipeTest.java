/*
 * Logs hanako in, opens the editor on her recipe 1000000001 and edits its sections through the
 * screens the editor starts: title and texts, materials, steps, categories, tags, scenes,
 * products, and the time and cost spinners. The open helper taps a section and builds the screen
 * it starts. The save helper taps that screen's button and hands its result back to the editor.
 * Each test then reads the stub server's stored recipe and waits on the editor's views. The row
 * helper scrolls and idles before returning a holder's view, so every list row access goes through
 * it.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

/** Editing each section of one of my recipes: it is saved, and the editor shows it again. */
@RunWith(RobolectricTestRunner.class)
public class EditRecipeTest {

    @Test
    public void theTitleAndTheTextsAreSavedWithTheTitlesChecks() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = editor();

        EditRecipeTitleActivity title = open(edit, R.id.recipe_title_edit, EditRecipeTitleActivity.class);
        EditText titleText = (EditText) title.findViewById(R.id.recipe_title_edit);
        titleText.setText("ほくほく肉じゃが");
        title.findViewById(R.id.edit_recipe_save_button).performClick();
        // The first title is refused with the duplicate message, and the dialog is dismissed so
        // the next attempt shows its own.
        AlertDialog duplicate = Host.awaitSupportDialog();
        assertEquals(title.getString(R.string.recipe_edit_save_recipe_title_duplicate_error), Host.message(duplicate));
        duplicate.dismiss();
        // This title is 26 characters, one over the limit of 25 that the message states.
        titleText.setText("あいうえおかきくけこさしすせそたちつてとなにぬねのは");
        title.findViewById(R.id.edit_recipe_save_button).performClick();
        AlertDialog tooLong = Host.awaitSupportDialog(duplicate);
        assertEquals("レシピのタイトルは25文字以内で入力してください。", Host.message(tooLong));
        tooLong.dismiss();
        titleText.setText("カリカリ鶏の唐揚げ");
        // A valid title is saved, and the check waits on the editor's views until they show it
        // again.
        save(edit, title, R.id.edit_recipe_save_button);
        awaitText(edit.get().getWindow().getDecorView(), R.id.recipe_title_edit, "カリカリ鶏の唐揚げ");

        // Description, advice and history are each opened from their own field in the same text
        // screen; the field id is appended to the text, so each saved value is distinct.
        int[] fields = {R.id.recipe_description_edit, R.id.recipe_advice_edit, R.id.recipe_history_edit};
        for (int field : fields) {
            EditRecipeTextActivity texts = open(edit, field, EditRecipeTextActivity.class);
            ((EditText) texts.findViewById(R.id.text_edit)).setText("書き直しました " + field);
            save(edit, texts, R.id.edit_recipe_save_button);
            awaitText(edit.get().getWindow().getDecorView(), field, "書き直しました " + field);
        }
        // Only the title and the last of the three texts are compared with the server's copy.
        Data.Recipe saved = server.data().recipe(1000000001L);
        assertEquals("カリカリ鶏の唐揚げ", saved.title);
        assertEquals("書き直しました " + R.id.recipe_history_edit, saved.history);
    }

    @Test
    public void materialsAreEditedAddedDeletedAndDraggedIntoPlace() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = editor();
        EditRecipeMaterialActivity materials = open(edit, R.id.serving_for_text, EditRecipeMaterialActivity.class);
        RecyclerView list = (RecyclerView) materials.findViewById(R.id.material_edit_list_view);
        ((EditText) row(list, 0).findViewById(R.id.serving_for)).setText("3人分");
        ((EditText) row(list, 1).findViewById(R.id.material_name)).setText("鶏むね肉");
        // Clicking the add button in row 6 makes row 6 an editable material row, which is filled
        // in right after.
        row(list, 6).findViewById(R.id.add_button).performClick();
        ((EditText) row(list, 6).findViewById(R.id.material_name)).setText("塩");
        ((EditText) row(list, 6).findViewById(R.id.quantity)).setText("少々");

        // With the added row in place, the sort button sits on row 7; sort mode is entered and the
        // list is looked up again before use.
        row(list, 7).findViewById(R.id.sort_button).performClick();
        RecyclerView sorting = (RecyclerView) materials.findViewById(R.id.material_edit_list_view);
        row(sorting, 2).findViewById(R.id.delete_btn).performClick();
        // Deleting row 2 asks for confirmation; the positive button confirms it, and idling lets
        // the list settle before the drag.
        Host.awaitSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Dragging row 1's handle onto row 2 moves the renamed material behind the one that
        // followed it, matching the saved order asserted below.
        Host.drag(sorting, row(sorting, 1).findViewById(R.id.sort_btn), row(sorting, 2));
        row(sorting, 6).findViewById(R.id.sort_button).performClick();
        // After leaving sort mode the list is fetched again, and its row 6 holds the save button.
        RecyclerView listed = (RecyclerView) materials.findViewById(R.id.material_edit_list_view);
        row(listed, 6).findViewById(R.id.edit_recipe_save_button).performClick();
        // The result goes back to the editor before the server copy is read.
        Host.returnResult(edit, materials);

        Data.Recipe saved = server.data().recipe(1000000001L);
        assertEquals("3人分", saved.serving_for);
        assertEquals(Arrays.asList("おろし生姜", "鶏むね肉", "片栗粉", "揚げ油", "塩"), names(saved));
        awaitText(edit.get().getWindow().getDecorView(), R.id.serving_for_text, "3人分");
        ListView shown = (ListView) edit.get().findViewById(R.id.recipe_material_area);
        // The editor's own material list must also start with the moved material.
        assertEquals("おろし生姜", ((TextView) shown.getChildAt(0).findViewById(R.id.material_name_text)).getText().toString());
    }

    @Test
    public void stepsAreWrittenWithAPhotoAddedDeletedAndDraggedIntoPlace() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = editor();
        RecyclerView steps = (RecyclerView) edit.get().findViewById(R.id.process_edit_list_show_view);

        row(steps, 1).findViewById(R.id.edit_process_item_area).performClick();
        // Tapping step 2 starts the step screen, which is built from the editor's started intent.
        EditRecipeProcessActivity second = Host.openStarted(edit, EditRecipeProcessActivity.class).get();
        ((EditText) second.findViewById(R.id.process)).setText("しょうゆ、生姜、酒をもみ込み、20分おく。");
        second.findViewById(R.id.recipe_process_image_tap_area).performClick();
        // The picker started by the image area receives an OK result carrying the intent from
        // galleryPick.
        shadowOf(second).receiveResult(Host.awaitStarted(second), Activity.RESULT_OK, Host.galleryPick(second, 600, 800));
        // Saving waits until the image area shows, so the photo is part of the saved step.
        Host.await(() -> second.findViewById(R.id.recipe_process_image_area).getVisibility() == View.VISIBLE);
        save(edit, second, R.id.save_btn);

        edit.get().findViewById(R.id.process_add_button).performClick();
        EditRecipeProcessActivity added = Host.openStarted(edit, EditRecipeProcessActivity.class).get();
        // The added step is numbered 4, after the three existing steps.
        assertEquals("4", text(added, R.id.sequence));
        ((EditText) added.findViewById(R.id.process)).setText("器に盛る。");
        save(edit, added, R.id.save_btn);

        row(steps, 0).findViewById(R.id.edit_process_item_area).performClick();
        EditRecipeProcessActivity first = Host.openStarted(edit, EditRecipeProcessActivity.class).get();
        first.findViewById(R.id.delete_btn).performClick();
        Host.awaitSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.returnResult(edit, first);
        // Three existing steps plus one added, minus one deleted, leave three.
        Host.await(() -> steps.getAdapter().getItemCount() == 3);

        edit.get().findViewById(R.id.process_sort_button).performClick();
        RecyclerView sorting = (RecyclerView) edit.get().findViewById(R.id.process_edit_list_sort_view);
        // Dragging row 1 onto row 2 of the sort list swaps the first two steps, as the saved order
        // below shows.
        Host.drag(sorting, row(sorting, 1).findViewById(R.id.sort_btn), row(sorting, 2));
        row(sorting, 4).findViewById(R.id.sort_complete_button).performClick();
        // The server copy is polled until the swapped order is stored.
        Host.await(() -> server.data().recipe(1000000001L).steps.get(0).startsWith("片栗粉"));
        Data.Recipe saved = server.data().recipe(1000000001L);
        assertEquals(Arrays.asList("片栗粉をまぶし、170度の油で4分揚げる。", "しょうゆ、生姜、酒をもみ込み、20分おく。", "器に盛る。"), saved.steps);
        // The photo moves with its step into second place; the other two steps have no image.
        assertEquals(Arrays.asList(null, "recipe/1000000001/step2_1.jpg", null), saved.step_images);
        // The editor's list must catch up with the server order.
        Host.await(() -> "片栗粉をまぶし、170度の油で4分揚げる。".equals(text(row(steps, 0), R.id.process)));
    }

    @Test
    public void categoriesArePickedBySuggestionAndFromTheTree() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = editor();
        EditRecipeCategoryActivity categories = open(edit, R.id.recipe_category_edit, EditRecipeCategoryActivity.class);
        // The category screen first shows a guide dialog from the fragment tagged TOP, and it is
        // closed before the search field is used.
        android.app.Dialog guide = ((android.support.v4.app.DialogFragment) categories.getSupportFragmentManager().findFragmentByTag("TOP")).getDialog();
        guide.findViewById(R.id.category_guide_close_button).performClick();
        Host.await(() -> !guide.isShowing());

        EditText search = (EditText) categories.findViewById(R.id.recipe_edit_category_search_text);
        search.setText("照り焼き");
        // Firing the search editor action runs the suggestion lookup, and exactly one suggestion
        // is expected for this word.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView suggestions = (RecyclerView) categories.findViewById(R.id.recipe_edit_suggest_category_list_view);
        Host.await(() -> suggestions.getAdapter().getItemCount() == 1);
        assertEquals("照り焼きチキン", text(row(suggestions, 0), R.id.recipe_edit_suggest_category_name));
        row(suggestions, 0).performClick();

        ((TabLayout) categories.findViewById(R.id.layout_edit_recipe_category_tab)).getTabAt(1).select();
        RecyclerView tree = (RecyclerView) categories.findViewById(R.id.recipe_edit_category_list_view);
        // Tree rows are tapped from parent to child, one level per tap.
        tap(tree, "野菜のおかず");
        tap(tree, "じゃがいも");
        tap(tree, "ポテトサラダ");
        RecyclerView selected = (RecyclerView) categories.findViewById(R.id.recipe_edit_select_category_list_view);
        // Three selected categories are awaited before saving; the saved codes are then compared
        // in order.
        Host.await(() -> selected.getAdapter().getItemCount() == 3);
        save(edit, categories, R.id.edit_recipe_save_button);

        assertEquals(Arrays.asList("10-101-1011", "10-101-1012", "12-121-1212"), server.data().recipe(1000000001L).categories);
        ListView shown = (ListView) edit.get().findViewById(R.id.recipe_category_list_view);
        // The editor's category list must show the same three.
        Host.await(() -> shown.getAdapter().getCount() == 3);
    }

    @Test
    public void tagsScenesProductsCostAndTimeAreSaved() {
        RecipeServer server = Host.server();
        ActivityController<EditRecipeActivity> edit = editor();
        edit.get().findViewById(R.id.recipe_show_more_button).performClick();

        EditRecipeTagActivity tags = open(edit, R.id.recipe_tag1_edit, EditRecipeTagActivity.class);
        ((EditText) tags.findViewById(R.id.tag1_edit)).setText("おつまみ");
        ((EditText) tags.findViewById(R.id.tag2_edit)).setText("お弁当");
        save(edit, tags, R.id.edit_recipe_save_button);
        // The check waits on tag2 because it is the last tag field that was filled.
        awaitText(edit.get().getWindow().getDecorView(), R.id.recipe_tag2_edit, "お弁当");

        EditRecipeSceneActivity scenes = open(edit, R.id.recipe_scene_edit, EditRecipeSceneActivity.class);
        ListView sceneList = (ListView) scenes.findViewById(R.id.recipe_scene_list_view);
        sceneList.performItemClick(sceneList.getChildAt(0), 0, 0);
        // Scene rows 0 and 3 are picked; the editor joins their names with a comma, and the saved
        // scene ids are 1 and 4, each position plus one.
        sceneList.performItemClick(sceneList.getChildAt(3), 3, 3);
        save(edit, scenes, R.id.edit_recipe_save_button);
        awaitText(edit.get().getWindow().getDecorView(), R.id.recipe_scene_edit, "お弁当, 朝ごはん");

        EditRecipeProductActivity products = open(edit, R.id.recipe_product_edit, EditRecipeProductActivity.class);
        ((EditText) products.findViewById(R.id.product_word1_edit)).setText("あいうえおかきくけこさしすせそたちつてとな");
        products.findViewById(R.id.edit_recipe_save_button).performClick();
        AlertDialog tooLong = Host.awaitSupportDialog();
        assertEquals("使用した商品は20文字以内で入力してください。", Host.message(tooLong));
        tooLong.dismiss();
        ((EditText) products.findViewById(R.id.product_word1_edit)).setText("きのこ");
        ((EditText) products.findViewById(R.id.product_word2_edit)).setText("しょうゆ");
        save(edit, products, R.id.edit_recipe_save_button);
        ListView productList = (ListView) edit.get().findViewById(R.id.recipe_product_list_view);
        // Each entered word gets a row: one that matches a product, and one that shows the
        // no-match message for its word.
        Host.await(() -> productList.getChildCount() == 2);
        awaitText(productList.getChildAt(0), R.id.product_title, "きのこミックス");
        awaitText(productList.getChildAt(1), R.id.product_title, "「しょうゆ」に該当する商品はありません。");

        ((Spinner) edit.get().findViewById(R.id.indication_spinner)).setSelection(3);
        // Spinner position 3 saves time_id 4, and position 2 below saves cost_id 3, so ids are
        // position plus one.
        Host.await(() -> Integer.valueOf(4).equals(server.data().recipe(1000000001L).time_id));
        // The editor reloads the recipe after each save; a user picks the cost once it shows again.
        Host.awaitQuiet();
        ((Spinner) edit.get().findViewById(R.id.cost_spinner)).setSelection(2);
        Host.await(() -> Integer.valueOf(3).equals(server.data().recipe(1000000001L).cost_id));

        Data.Recipe saved = server.data().recipe(1000000001L);
        // The tags hold four slots, and the two left empty are saved as empty strings.
        assertEquals(Arrays.asList("おつまみ", "お弁当", "", ""), saved.tags);
        assertEquals(Arrays.asList(1L, 4L), saved.scenes);
        // Only the first two product words are compared.
        assertEquals(Arrays.asList("きのこ", "しょうゆ"), saved.product_words.subList(0, 2));
    }

    /** Launches the app, logs hanako in and opens the editor of her first recipe, as my recipes opens it. */
    private static ActivityController<EditRecipeActivity> editor() {
        Host.launch();
        Host.login("hanako", "hanako-pass1");
        ActivityController<EditRecipeActivity> edit = Robolectric.buildActivity(EditRecipeActivity.class,
                EditRecipeActivity.createIntent("1000000001")).setup();
        // The editor is returned only after it shows the loaded title, so tests never start on an
        // empty form.
        Host.await(() -> "しょうゆ味の鶏の唐揚げ".equals(text(edit.get(), R.id.recipe_title_edit)));
        return edit;
    }

    /** Taps a section of the editor and opens the screen it starts. */
    private static <T extends Activity> T open(ActivityController<EditRecipeActivity> edit, int section, Class<T> screen) {
        edit.get().findViewById(section).performClick();
        return Host.openStarted(edit, screen).get();
    }

    /** Taps a section screen's save button and hands its result back to the editor, which reloads. */
    private static void save(ActivityController<EditRecipeActivity> edit, Activity section, int saveButton) {
        section.findViewById(saveButton).performClick();
        Host.returnResult(edit, section);
    }

    /** Waits until the view shows this text. */
    private static void awaitText(View root, int id, String expected) {
        Host.await(() -> expected.equals(text(root, id)));
    }

    /** Taps the row of the category tree that shows this name, a second after the last tap. */
    private static void tap(RecyclerView tree, String name) {
        // The wait retries until a row with this name is laid out, since the tree may still be
        // rebinding after the last tap.
        Host.pause(1000);
        Host.await(() -> {
            for (int i = 0; i < tree.getChildCount(); i++) {
                View row = tree.getChildAt(i);
                if (name.equals(text(row, R.id.recipe_edit_list_category_name))) {
                    // When the row's selection box is visible the click goes to the box, otherwise
                    // to the row itself.
                    View box = row.findViewById(R.id.recipe_edit_list_category_selected);
                    (box.getVisibility() == View.VISIBLE ? box : row).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Collects material names in saved order, for comparison with an expected list.
     */
    private static java.util.List<String> names(Data.Recipe recipe) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Data.Material material : recipe.materials) {
            names.add(material.name);
        }
        return names;
    }

    /**
     * Scrolls first so a holder is bound at this position, then idles so layout runs;
     * findViewHolderForAdapterPosition returns null for an unbound position, which would throw
     * here.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int id) {
        // Ids are resolved from the window's decor view, so a view anywhere in the screen's layout
        // is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

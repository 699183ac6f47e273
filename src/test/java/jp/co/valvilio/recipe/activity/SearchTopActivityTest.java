/*
 * Exercises the search entry screen: saving and reusing search history, the limits on keywords,
 * and a recipe id typed as the keyword. Each search is triggered by the search button, and its
 * outcome is read from the intent the screen starts, a toast or a dialog.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SearchTopActivityTest {

    @Test
    public void searchHistoryKeepsEachSearchATapRefillsTheFieldsAndDeleteAllEmptiesIt() {
        Host.server();
        // The controller is kept so pause and resume can make the screen reload its history.
        ActivityController<SearchTopActivity> controller = Robolectric.buildActivity(SearchTopActivity.class).setup();
        SearchTopActivity top = controller.get();
        EditText words = (EditText) top.findViewById(R.id.SearchText);
        EditText excluded = (EditText) top.findViewById(R.id.SearchExclusionWord);
        words.setText("鶏もも肉");
        excluded.setText("みりん");
        top.findViewById(R.id.searchBtn).performClick();
        // The result screen is built from the started intent so the search runs through to it.
        Robolectric.buildActivity(SearchResultActivity.class, Host.awaitStarted(top)).setup();

        controller.pause().resume();
        // The history shows a heading, the saved search as its words then minus the excluded
        // words, each followed by a space, and the delete-all row.
        Host.awaitTexts(top, "最近使ったキーワード", "鶏もも肉 -みりん ", "検索履歴をすべて削除");
        words.setText("");
        excluded.setText("");
        top.findViewById(R.id.search_history_row).performClick();
        // Tapping the row refills both fields, each with a trailing space.
        assertEquals("鶏もも肉 ", words.getText().toString());
        assertEquals("みりん ", excluded.getText().toString());
        top.findViewById(R.id.searchBtn).performClick();
        Intent again = Host.awaitStarted(top);
        // The trailing spaces stay in the extras of the repeated search.
        assertEquals("鶏もも肉 ", again.getStringExtra("KEY_SEARCH"));
        assertEquals("みりん ", again.getStringExtra("EXCLUDE_KEYWORD"));

        ViewGroup rows = (ViewGroup) top.findViewById(R.id.recentUseKeyword);
        // The last child of the history list is the delete-all row, clicked through its
        // search_history_row view.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.search_history_row).performClick();
        String deleted = top.getString(R.string.Mes0011);
        Host.await(() -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        // The cleared history shows only after the screen reloads it on resume.
        controller.pause().resume();
        Host.idle();
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void wordLimitsShowTheirMessages() {
        Host.server();
        SearchTopActivity top = Robolectric.buildActivity(SearchTopActivity.class).setup().get();
        EditText words = (EditText) top.findViewById(R.id.SearchText);
        EditText excluded = (EditText) top.findViewById(R.id.SearchExclusionWord);

        words.setText("");
        top.findViewById(R.id.searchBtn).performClick();
        // An empty keyword is refused with a toast, not a dialog.
        assertEquals(top.getString(R.string.invalid_search_info), ShadowToast.getTextOfLatestToast());

        // Six words go past the five-keyword limit.
        words.setText("a b c d e f");
        top.findViewById(R.id.searchBtn).performClick();
        AlertDialog tooMany = Host.awaitDialog();
        assertEquals(top.getString(R.string.maximum_five_keywords_dialog_message), shadowOf(tooMany).getMessage().toString());

        words.setText("a b c d e");
        // Five words pass, but four excluded words go past the three-word limit.
        excluded.setText("f g h i");
        top.findViewById(R.id.searchBtn).performClick();
        // Dialogs already checked are passed along to the wait.
        AlertDialog tooManyExcluded = Host.awaitDialog(tooMany);
        assertEquals(top.getString(R.string.maximum_three_keywords_dialog_message), shadowOf(tooManyExcluded).getMessage().toString());

        excluded.setText("");
        // new char[101] holds 101 '\0' chars, each replaced with 'a', making a 101-character
        // keyword.
        words.setText(new String(new char[101]).replace('\0', 'a'));
        top.findViewById(R.id.searchBtn).performClick();
        // The length dialog has its own title besides the message.
        AlertDialog tooLong = Host.awaitDialog(tooMany, tooManyExcluded);
        assertEquals(top.getString(R.string.search_keyword), shadowOf(tooLong).getTitle().toString());
        assertEquals(top.getString(R.string.hundred_character_limit_dialog_message), shadowOf(tooLong).getMessage().toString());
        // None of the refused searches started a screen.
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void aTypedRecipeIdOpensThatRecipeAndAnUnknownOneIsSearched() {
        Host.server();
        SearchTopActivity top = Robolectric.buildActivity(SearchTopActivity.class).setup().get();
        EditText words = (EditText) top.findViewById(R.id.SearchText);

        // A number matching a recipe opens that recipe directly.
        words.setText("1000000003");
        top.findViewById(R.id.searchBtn).performClick();
        Intent recipe = Host.awaitStarted(top);
        assertEquals(RecipeArticleActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("1000000003", recipe.getStringExtra("RecipeID"));

        // A number with no recipe, such as 999, is searched as a keyword instead.
        words.setText("999");
        top.findViewById(R.id.searchBtn).performClick();
        Intent search = Host.awaitStarted(top);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("999", search.getStringExtra("KEY_SEARCH"));
    }
}

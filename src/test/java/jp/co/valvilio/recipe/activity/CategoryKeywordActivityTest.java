/*
 * Checks the category keyword search against the stub server. The word in the launch intent lists
 * the matching parent and child category names. A new word typed and sent with the search icon
 * replaces the list. Tapping a row starts the ranking screen with that row's category. A word with
 * no match shows the none message, and a blank word raises a toast.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class CategoryKeywordActivityTest {

    @Test
    public void aWordListsTheMatchingCategoriesAndATapOpensOne() {
        Host.server();
        CategoryKeywordActivity keyword = Robolectric.buildActivity(CategoryKeywordActivity.class, CategoryKeywordActivity.newIntent("鶏")).setup().get();
        // Texts are awaited in display order, a parent name followed by its matching child.
        Host.awaitTexts(keyword, "おかず", "鶏肉");

        EditText field = (EditText) keyword.findViewById(R.id.category_keyword_text);
        field.setText("ケーキ");
        keyword.findViewById(R.id.category_keyword_search_icon).performClick();
        // Each match shows its parent name, so the parent name appears once for each of the two
        // cake categories.
        Host.awaitTexts(keyword, "お菓子", "ケーキ", "お菓子", "チーズケーキ");
        ((RecyclerView) keyword.findViewById(R.id.category_keyword_list)).getChildAt(1).performClick();
        // Row 1 is the second listed match; its CategoryListItem travels under the categoryItem
        // extra, and its code must be the sub-category code expected here.
        Intent ranking = Host.awaitStarted(keyword);
        assertEquals(CategoryRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("20-201", ((CategoryListItem) ranking.getSerializableExtra("categoryItem")).categoryCode);
    }

    @Test
    public void noMatchSaysSoAndABlankWordIsNotSent() {
        Host.server();
        CategoryKeywordActivity keyword = Robolectric.buildActivity(CategoryKeywordActivity.class, CategoryKeywordActivity.newIntent("カレー")).setup().get();
        Host.awaitTexts(keyword, "カレー", keyword.getString(R.string.category_keyword_none));

        ((EditText) keyword.findViewById(R.id.category_keyword_text)).setText(" ");
        // A single space counts as a blank word, so the icon click must show the invalid-search
        // toast.
        keyword.findViewById(R.id.category_keyword_search_icon).performClick();
        assertEquals(keyword.getString(R.string.invalid_search_info), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Opens Home through the splash screen, switches to the category tab and checks its three ways
 * out. A season category and a listed ranking category each start CategoryRankingActivity with a
 * CategoryListItem. The keyword box starts CategoryKeywordActivity with the typed word, but a
 * blank word starts nothing and shows a toast instead. The season expectation comes from the
 * server data's season for the current month, so it follows the clock of the machine that runs the
 * test.
 */
package jp.co.valvilio.recipe.presentation.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.CategoryKeywordActivity;
import jp.co.valvilio.recipe.activity.CategoryRankingActivity;
import jp.co.valvilio.recipe.activity.SplashActivity;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTopFragmentTest {

    @Test
    public void seasonAndListedCategoriesOpenTheirRankingAndAKeywordItsSearch() {
        RecipeServer server = Host.server();
        List<String> inSeason = null;
        // If several seasons share this month the last one wins; if none does, inSeason stays null
        // and the contains check throws a NullPointerException.
        for (Data.Season season : server.data().seasons()) {
            if (season.month == LocalDate.now().getMonthValue()) {
                inSeason = season.categories;
            }
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity home = Host.open(Host.awaitStarted(splash));
        // The strip's first child holds the tab views; the tab at index 2 is the one whose page is
        // CategoryTopFragment.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.top_view_pager_tab_strip)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        View page = Host.page(home, CategoryTopFragment.class);

        // The season table fills only after its load, so the test waits for its first cell before
        // tapping it.
        Host.awaitChild(page.findViewById(R.id.season_category_table), 0).performClick();
        assertTrue(inSeason.contains(ranking(home).categoryCode));
        // awaitText returns the name label; slot climbs to the enclosing ranking row, so the tap
        // reaches the row's own listener.
        slot(Host.awaitText(page.findViewById(R.id.ranking_category_table), "魚のおかず")).performClick();
        assertEquals("魚のおかず", ranking(home).categoryName);

        TextView search = (TextView) page.findViewById(R.id.search_text_category);
        // A single space counts as blank: no activity is started and the invalid-search toast is
        // the latest one.
        search.setText(" ");
        page.findViewById(R.id.search_icon).performClick();
        // A null here means the tap started nothing; it also leaves the queue empty for the next
        // check.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.invalid_search_info), ShadowToast.getTextOfLatestToast());
        search.setText("鮭");
        page.findViewById(R.id.search_icon).performClick();
        Intent keyword = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryKeywordActivity.class.getName(), keyword.getComponent().getClassName());
        assertEquals("鮭", keyword.getStringExtra("keyword"));
    }

    /**
     * The view must sit under a row with id list_category_ranking; otherwise the walk runs past
     * the root and fails with an exception.
     */
    private static View slot(View name) {
        View view = name;
        while (view.getId() != R.id.list_category_ranking) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Consumes the next started intent, checks that it targets the ranking screen, and returns its
     * categoryItem extra.
     */
    private static CategoryListItem ranking(Activity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryRankingActivity.class.getName(), next.getComponent().getClassName());
        return (CategoryListItem) next.getSerializableExtra("categoryItem");
    }
}

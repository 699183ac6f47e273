/*
 * Opens the Menu tab (tab index 3) and checks its two lists. The theme list shows the first theme
 * of each newest menu, and each theme opens MenuDetailActivity with its menu and theme ids. A menu
 * category opens MenuCategoryActivity with its code. row lifts a found label to its list row, so
 * that taps reach the row's listener, and opened takes and checks the next started intent.
 */
package jp.co.valvilio.recipe.presentation.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.MenuCategoryActivity;
import jp.co.valvilio.recipe.activity.MenuDetailActivity;
import jp.co.valvilio.recipe.activity.SplashActivity;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class MenuTopFragmentTest {

    @Test
    public void latestThemesAndMenuCategoriesOpenTheirScreens() {
        Host.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity home = Host.open(Host.awaitStarted(splash));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.top_view_pager_tab_strip)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        View page = Host.page(home, MenuTopFragment.class);

        // the newest menus' first themes
        RecyclerView themes = (RecyclerView) page.findViewById(R.id.menu_theme_list_view);
        // The theme 肉じゃが belongs to menu 701 and is that menu's theme 7011.
        row(Host.awaitText(themes, "肉じゃが")).performClick();
        Intent detail = opened(home, MenuDetailActivity.class);
        assertEquals(701L, detail.getLongExtra("MENU_ID", 0));
        assertEquals(7011L, detail.getLongExtra("MENU_THEME_ID", 0));
        row(Host.awaitText(themes, "ムニエル")).performClick();
        // ムニエル is theme 7031; only its theme id is checked here.
        assertEquals(7031L, opened(home, MenuDetailActivity.class).getLongExtra("MENU_THEME_ID", 0));
        // Exactly three rows means one first theme per menu, with no further themes of the same
        // menu listed.
        assertEquals(3, themes.getAdapter().getItemCount());

        row(Host.awaitText(page.findViewById(R.id.menu_category_area), "魚のおかず")).performClick();
        // The category code arrives as the string "11", not as a number.
        assertEquals("11", opened(home, MenuCategoryActivity.class).getStringExtra("CATEGORY_CODE"));
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // The view must lie inside a RecyclerView; otherwise the walk runs past the root and fails
        // with an exception.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Consumes the next intent that the activity started and checks which screen it names.
     */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}

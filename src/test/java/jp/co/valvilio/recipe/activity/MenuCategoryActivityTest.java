/*
 * Checks the menu tab's category screen against menus seeded into the stub server. Opening the
 * first category lists its themes under three header rows and loads them page by page. Tabs filter
 * the themes, and tapping one opens its menu detail. addMenu and its helpers build each seeded
 * menu with two themes that share the same three dishes.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.TopPagerInfo;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class MenuCategoryActivityTest {

    @Test
    public void aCategorysThemesPageFilterAndOpenAMenu() {
        Data data = Host.server().data();
        for (int i = 0; i < 5; i++) {
            // Five menus get theme ids 7100 to 7140 in steps of ten, and each also gets that id +
            // 1, so ten themes are seeded.
            addMenu(data, "2017/05/0" + (i + 1) + " 00:00:00", 7100 + 10 * i);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(TopPagerInfo.TOP_PAGER_ITEM.MENU)).setup().get();
        RecyclerView categories = (RecyclerView) Host.awaitView(home, R.id.category_list_view);
        categories.getChildAt(0).performClick();
        MenuCategoryActivity menus = Robolectric.buildActivity(MenuCategoryActivity.class, Host.awaitStarted(home)).setup().get();

        Host.awaitText(menus.findViewById(R.id.screen_title), "肉のおかずの献立");
        RecyclerView list = (RecyclerView) menus.findViewById(R.id.menu_theme_list_view);
        // Three header rows come before the themes, and the first page holds ten themes.
        Host.awaitRows(list, 3 + 10);
        assertEquals("鶏肉", text(Host.row(list, 0), R.id.category_name));
        // The header counts twelve themes, more than the ten seeded, so the stub's own data adds
        // to this category.
        assertEquals("肉のおかず（12件）", text(Host.row(list, 2), R.id.menu_theme_header));
        // Row 12 is the last of the first page (3 + 10 rows), and it shows the first dish shared
        // by every seeded theme.
        assertEquals("豚こま生姜焼き丼", text(Host.row(list, 12), R.id.menu_recipe_name_1));

        // The remaining two themes load without any further action.
        Host.awaitRows(list, 3 + 12);

        TabLayout tabs = (TabLayout) menus.findViewById(R.id.menu_category_tab);
        tabs.getTabAt(2).select();
        // The third tab leaves five themes, one for each seeded menu.
        Host.awaitRows(list, 3 + 5);
        assertEquals("肉のおかず（5件）", text(Host.row(list, 2), R.id.menu_theme_header));
        View theme = Host.row(list, 3);
        assertEquals("味噌汁", text(theme, R.id.menu_recipe_name_3));
        theme.performClick();
        Intent detail = Host.awaitStarted(menus);
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Long.valueOf(708), detail.getExtras().get("MENU_ID"));
        // 7141 is 7100 + 10 × 4 + 1, the type 1 theme of the menu added last, which also has the
        // latest date, so the filtered list puts that menu first.
        assertEquals(Long.valueOf(7141), detail.getExtras().get("MENU_THEME_ID"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A menu of pork dishes with an easy and an economy theme. */
    private static void addMenu(Data data, String date, long themeId) {
        Data.Menu menu = new Data.Menu();
        menu.title = "豚こまの献立";
        menu.date = date;
        menu.keyword = "豚肉";
        menu.category = "10-102-1021";
        menu.themes = Arrays.asList(theme(themeId, 0), theme(themeId + 1, 1));
        data.addMenu(menu);
    }

    private static Data.MenuTheme theme(long id, int type) {
        Data.MenuTheme theme = new Data.MenuTheme();
        theme.id = id;
        theme.title = "豚こまで作る献立";
        theme.type = type;
        theme.dishes = Arrays.asList(dish(1, 1000000009L, "豚こま生姜焼き丼"), dish(2, 1000000007L, "ポテトサラダ"), dish(3, 1000000013L, "味噌汁"));
        return theme;
    }

    private static Data.MenuDish dish(int type, long recipeId, String name) {
        Data.MenuDish dish = new Data.MenuDish();
        dish.type = type;
        dish.recipe_id = recipeId;
        dish.food_name = name;
        return dish;
    }
}

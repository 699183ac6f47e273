/*
 * Tests the menu detail screen, reached either by tapping the first theme on the home screen's
 * menu tab or by building its start intent directly with createIntent(menu.id, theme.id). Each
 * test first calls Host.server() and reads or changes that server's data, then waits for the
 * screen's lists to fill before checking any text. The first test also follows the screen's taps:
 * a related theme starts another menu screen, and a recipe row starts RecipeArticleActivity.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.TopPagerInfo;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class MenuDetailActivityTest {

    @Test
    public void aMenuShowsItsPicturesThemeRecipesAndRelatedThemes() {
        Host.server();
        // The home screen opens on its MENU pager tab, and the menu theme list is awaited because
        // its rows only appear after loading.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(TopPagerInfo.TOP_PAGER_ITEM.MENU)).setup().get();
        RecyclerView themes = (RecyclerView) Host.awaitView(home, R.id.menu_theme_list_view);
        Host.row(themes, 0).performClick();
        // The menu screen is built from the intent the tap started, so it gets exactly the extras
        // the home screen put in.
        Intent open = Host.awaitStarted(home);
        MenuDetailActivity menu = Robolectric.buildActivity(MenuDetailActivity.class, open).setup().get();

        RecyclerView recipes = (RecyclerView) menu.findViewById(R.id.menu_recipe_recycler_view);
        // Three recipe rows are awaited before any header text is read, because the header views
        // are filled by the same load.
        Host.awaitRows(recipes, 3);
        assertEquals("肉じゃがが主役の献立", text(menu, R.id.theme_title));
        assertEquals("キーワード：和食", text(menu, R.id.menu_keyword));
        assertEquals("煮ている間に副菜と汁物を。", text(menu, R.id.theme_description));
        assertEquals("管理栄養士 たなか先生", text(menu, R.id.supervisor_name));
        // Each of the three fixed picture slots must be shown when the theme has three dishes.
        for (int id : new int[] {R.id.menu_recipe_image_1, R.id.menu_recipe_image_2, R.id.menu_recipe_image_3}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        assertEquals("マヨネーズ控えめポテトサラダ", text(Host.row(recipes, 1), R.id.recipe_title));

        RecyclerView related = (RecyclerView) menu.findViewById(R.id.related_menu_theme_recycler_view);
        assertEquals(View.VISIBLE, related.getVisibility());
        // Exactly one related theme is expected, so only row 0 is checked and tapped.
        assertEquals(1, related.getAdapter().getItemCount());
        assertEquals("生姜焼き丼", text(Host.row(related, 0), R.id.menu_recipe_name_1));
        Host.row(related, 0).performClick();
        Intent other = Host.awaitStarted(menu);
        // The extras hold Long values, so the expected ones are boxed as Long; a boxed int 701
        // would not be equal to them.
        assertEquals(Long.valueOf(701), other.getExtras().get("MENU_ID"));
        assertEquals(Long.valueOf(7012), other.getExtras().get("MENU_THEME_ID"));

        Host.row(recipes, 0).performClick();
        Intent recipe = Host.awaitStarted(menu);
        assertEquals(RecipeArticleActivity.class.getName(), recipe.getComponent().getClassName());
        // String.valueOf makes the check independent of the numeric type under which the RecipeID
        // extra is stored.
        assertEquals("1000000006", String.valueOf(recipe.getExtras().get("RecipeID")));
    }

    @Test
    public void aThemeOfFourDishesListsThemAllAndShowsTheFirstThreePictures() {
        RecipeServer server = Host.server();
        Data.Menu menu = server.data().menus().get(0);
        Data.MenuTheme theme = menu.themes.get(0);
        // A fourth dish is added to the first theme of the first menu, so that theme has four
        // dishes.
        Data.MenuDish dessert = new Data.MenuDish();
        dessert.name = "デザート";
        dessert.type = 3;
        dessert.recipe_id = 1000000009;
        dessert.food_name = "生姜焼き丼";
        theme.dishes.add(dessert);
        // The menu returned by addMenu replaces the local one, because its id is the one passed to
        // createIntent below.
        menu = server.data().addMenu(menu);

        MenuDetailActivity screen = Robolectric.buildActivity(MenuDetailActivity.class, MenuDetailActivity.createIntent(menu.id, theme.id)).setup().get();
        RecyclerView recipes = (RecyclerView) screen.findViewById(R.id.menu_recipe_recycler_view);
        // All four dishes must appear as list rows, while the picture area has only the three
        // slots checked below.
        Host.awaitRows(recipes, 4);
        for (int id : new int[] {R.id.menu_recipe_image_1, R.id.menu_recipe_image_2, R.id.menu_recipe_image_3}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
    }

    private static String text(MenuDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Same as the helper above, but it reads a view inside a list row instead of inside the whole
     * screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

/*
 * Tests the hanako login's stamp list, opened from the MY_STAMP_LIST menu entry. The stamp helper
 * adds stamped recipes by user 3000002 to the server data. Each test then checks which rows appear
 * for each type button, how the pages load, and which recipes are left out.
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
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class MyStampListActivityTest {

    /**
     * The user id of the hanako login, written into each stamp the helper saves.
     */
    private static final long HANAKO = 3000001;

    @Test
    public void myStampsFilteredByTypeAndPaged() {
        Data data = Host.server().data();
        // One stamp of type 0 and 22 stamps of type 1, dated 2017/07/01 to 2017/07/22, are added.
        stamp(data, "リピートした煮物", 4, 0, "2017/06/20 10:00:00");
        for (int i = 0; i < 22; i++) {
            stamp(data, "かんたん副菜" + (i + 1), 4, 1, String.format("2017/07/%02d 10:00:00", i + 1));
        }
        MyStampListActivity stamps = open();
        RecyclerView list = (RecyclerView) stamps.findViewById(R.id.myStampListRecyclerView);
        // The list opens on type 0, so only its one stamp shows.
        Host.awaitRows(list, 1);
        assertEquals("リピートした煮物", title(Host.row(list, 0)));

        stamps.findViewById(R.id.my_easy_recipe_button).performClick();
        // The first page holds 20 rows, newest first, so row 0 is the stamp dated the 22nd.
        Host.awaitRows(list, 20);
        assertEquals("かんたん副菜22", title(Host.row(list, 0)));
        Host.scrollToEnd(list);
        Host.awaitRows(list, 24); // and her two older ones of the data
        // The 22 added stamps take rows 0 to 21 in date order, so the oldest one, number 1, is at
        // row 21.
        assertEquals("かんたん副菜1", title(Host.row(list, 21)));

        Host.row(list, 21).performClick();
        Intent recipe = Host.awaitStarted(stamps);
        assertEquals(RecipeArticleActivity.class.getName(), recipe.getComponent().getClassName());

        stamps.findViewById(R.id.my_save_recipe_button).performClick();
        Host.awaitShown(stamps.findViewById(R.id.layout_result_none));
        // The save button's type has no stamps, so the list empties and the no-result layout
        // shows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void recipesNotYetCheckedAreLeftOutAndAPageOfOnlyThoseLoadsTheNext() {
        Data data = Host.server().data();
        stamp(data, "公開済みのレシピ", 4, 0, "2017/06/01 10:00:00");
        // Twenty not-yet-checked recipes dated 2017/07/01 to 2017/07/20 are added. Newest first,
        // they fill the whole first page of 20 and push the published recipe from June 1 onto the
        // second page.
        for (int i = 0; i < 20; i++) {
            stamp(data, "確認待ちのレシピ" + i, 1, 0, String.format("2017/07/%02d 10:00:00", i + 1));
        }
        MyStampListActivity stamps = open();
        RecyclerView list = (RecyclerView) stamps.findViewById(R.id.myStampListRecyclerView);
        // All of the first page is left out, so the one row can only come from loading the next
        // page.
        Host.awaitRows(list, 1);
        assertEquals("公開済みのレシピ", title(Host.row(list, 0)));
        assertEquals(View.GONE, stamps.findViewById(R.id.layout_result_none).getVisibility());
    }

    private static MyStampListActivity open() {
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.MY_STAMP_LIST);
        return Robolectric.buildActivity(MyStampListActivity.class, Host.awaitStarted(mypage)).setup().get();
    }

    /** A published recipe of another user (status 4: checked, 1: not yet) that hanako stamped. */
    private static void stamp(Data data, String title, int status, int type, String date) {
        Data.Recipe recipe = new Data.Recipe();
        recipe.title = title;
        recipe.user_id = 3000002;
        recipe.published = date;
        recipe.status = status;
        // addRecipe's result replaces the local recipe, because its id is what the stamp refers
        // to.
        recipe = data.addRecipe(recipe);
        Data.Stamp stamp = new Data.Stamp();
        stamp.user_id = HANAKO;
        stamp.recipe_id = recipe.id;
        stamp.type = type;
        stamp.date = date;
        data.saveStamp(stamp);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.my_stamp_list_recipe_title)).getText().toString();
    }
}

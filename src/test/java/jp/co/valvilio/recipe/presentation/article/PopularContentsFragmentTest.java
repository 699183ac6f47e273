/*
 * Opens the popular tab (tab index 0) and checks each of its lists. The default list shows its
 * description and a recipe. Each of the four buttons then switches the description and loads its
 * own list from the server; the saving list comes back empty and shows the no-recipes text.
 * Reopening Home through a new splash still shows the easy list, the last one chosen, so the
 * choice outlives the first Home activity.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.SplashActivity;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class PopularContentsFragmentTest {

    @Test
    public void eachListLoadsFromItsEndpointAndTheChoiceIsKept() {
        Host.server();
        View page = openPopularTab();
        // These checks run before any tap, so they show the list that is picked by default.
        Host.awaitText(page, "みんながいま作っているレシピです。");
        Host.awaitText(page, "ほくほく肉じゃが");

        page.findViewById(R.id.ranking_recipe_button).performClick();
        Host.awaitText(page, "よく見られている人気のレシピです。");
        Host.awaitText(page, "しょうゆ味の鶏の唐揚げ");

        page.findViewById(R.id.repeat_recipe_button).performClick();
        Host.awaitText(page, "「また作りたい」が多いレシピです。");
        Host.awaitText(page, "しょうゆ味の鶏の唐揚げ");

        page.findViewById(R.id.saving_recipe_button).performClick();
        Host.awaitText(page, "「節約」が多いレシピです。");
        // The saving list has no recipes, so the empty-list message is shown instead of rows.
        Host.awaitText(page, "レシピはありません。");

        page.findViewById(R.id.easy_recipe_button).performClick();
        Host.awaitText(page, "「かんたん」が多いレシピです。");
        Host.awaitText(page, "鶏むね肉のやわらか唐揚げ");

        // A fresh splash and Home are built, so the kept choice cannot come from the first Home's
        // views.
        View again = openPopularTab();
        Host.awaitText(again, "「かんたん」が多いレシピです。");
        Host.awaitText(again, "鶏むね肉のやわらか唐揚げ");
    }

    /**
     * Each call builds a new splash and follows it to Home, then waits for the popular page's
     * view.
     */
    private static View openPopularTab() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity home = Host.open(Host.awaitStarted(splash));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.top_view_pager_tab_strip)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        return Host.page(home, PopularContentsFragment.class);
    }
}

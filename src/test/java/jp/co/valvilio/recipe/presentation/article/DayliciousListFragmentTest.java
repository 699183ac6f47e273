/*
 * Opens the news tab (tab index 4) and checks that its list pages in and opens details. The first
 * page brings 10 rows, and a flick to the end loads more until there are 12. Scrolling to the last
 * row shows its title, and tapping the first row after scrolling back starts
 * DayliciousDetailActivity with that article's newsId.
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
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.activity.SplashActivity;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class DayliciousListFragmentTest {

    @Test
    public void articlesPageInWhenScrolledAndOpenTheirDetail() {
        Host.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity home = Host.open(Host.awaitStarted(splash));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.top_view_pager_tab_strip)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        View page = Host.page(home, DayliciousListFragment.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.daylicious_list_view);

        Host.awaitText(list, "梅雨どきにうれしい、さっぱり副菜");
        // The first page is complete at 10 rows; only then is the scroll below sure to ask for the
        // next page.
        Host.awaitRows(list, 10);
        // 100000 pixels overshoots any list height, so the list reaches its end and triggers the
        // next-page load.
        list.scrollBy(0, 100000);
        Host.awaitRows(list, 12);
        // awaitText sees only attached, visible views, so row 11 (the last of 12) must be scrolled
        // into view first.
        list.scrollToPosition(11);
        Host.awaitText(list, "包丁を長持ちさせるお手入れ");

        list.scrollToPosition(0);
        Host.awaitText(list, "梅雨どきにうれしい、さっぱり副菜");
        // After scrolling to the top, child 0 is the first article's row, which maps to newsId
        // 501.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DayliciousDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("newsId"));
    }
}

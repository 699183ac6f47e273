/*
 * Drives the bottom navigation bar, starting from the home screen that the splash screen starts.
 * Tapping tab 0 on home starts nothing. Each of tabs 1 to 4 starts its own screen, whose bar shows
 * only that screen's title. Tab 0 on each of those screens starts home again. The tap helper reads
 * the next started intent from the activity's shadow, so each tap is checked against at most one
 * pending start.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class BottomTabBarTest {

    @Test
    public void eachTabOpensItsScreenAndHomeOpensFromThere() {
        Host.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent the splash screen starts is opened as a real home activity, so the bar under
        // test belongs to home and not to the splash.
        Activity home = Host.open(Host.awaitStarted(splash));
        assertEquals("ホーム", shownTitle(home));

        tap(home, 0);
        // Tab 0 is home's own tab, so no intent may be pending after tapping it.
        assertNull("the shown screen's own tab does nothing", shadowOf(home).getNextStartedActivity());

        Class<?>[] screens = {SearchTopActivity.class, LatestSeenActivity.class,
                FavoriteFolderListActivity.class, MypageActivity.class};
        String[] titles = {"検索", "履歴", "お気に入り", "マイページ"};
        // Tab i, for i from 1 to 4, maps to screens[i - 1] and titles[i - 1]; tab 0 is home and
        // was checked above.
        for (int i = 1; i < 5; i++) {
            Intent next = tap(home, i);
            assertEquals(screens[i - 1].getName(), next.getComponent().getClassName());
            Activity screen = Host.open(next);
            assertEquals(titles[i - 1], shownTitle(screen));
            // Unlike on home, tab 0 on another screen must start home.
            assertEquals(HomeActivity.class.getName(), tap(screen, 0).getComponent().getClassName());
        }
    }

    /**
     * Clicks the bar child at this index and lets 200 ms pass before reading the shadow, so a
     * start posted by the click is seen; the result is null when nothing was started.
     */
    private static Intent tap(Activity activity, int tab) {
        ((ViewGroup) activity.findViewById(R.id.navigation_tool_bar)).getChildAt(tab).performClick();
        Host.idleFor(200);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The title of the selected tab: only its title is shown. */
    private static String shownTitle(Activity activity) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.navigation_tool_bar);
        String shown = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = (TextView) bar.getChildAt(i).findViewById(R.id.bottom_navigation_small_item_title);
            // A second visible title fails the assertion, and a bar with none visible returns
            // null.
            if (title.getVisibility() == View.VISIBLE) {
                assertNull("one title shown", shown);
                shown = title.getText().toString();
            }
        }
        return shown;
    }
}

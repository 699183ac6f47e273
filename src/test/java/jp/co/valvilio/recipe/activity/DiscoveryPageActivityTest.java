/*
 * Checks the discovery page reached from my page. The page lists two sister apps in a grid. It
 * launches the installed one and opens a store page for the other, and it reports each step to the
 * stub server's tracker. A sticky battery broadcast and a launcher entry for the weather app are
 * set up before any screen starts, so the page can read device state and find exactly one
 * installed app. The tracked helper matches recorded events by type, app and store URL.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryPageActivityTest {

    @Test
    public void sisterAppsAreListedAndATapLaunchesAnInstalledOneOrOpensTheStore() {
        RecipeServer server = Host.server();
        // The broadcast reports level 45 of scale 50, that is 90 percent, while charging.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // A sticky broadcast stays available, so a receiver registered later for battery changes
        // still gets this intent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        // A main/launcher filter for this component makes the weather app resolvable, so tapping
        // it must start this exact component.
        ComponentName weatherMain = new ComponentName("jp.co.valvilio.weather", "jp.co.valvilio.weather.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(weatherMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(weatherMain, launcher);

        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        // The app-group row of my page starts the discovery page, which is built from that started
        // intent.
        Host.clickRowShowing((ListView) mypage.findViewById(R.id.mypage_list), mypage.getString(R.string.nav_menu_group_app));
        DiscoveryPageActivity page = Robolectric.buildActivity(DiscoveryPageActivity.class, Host.awaitStarted(mypage)).setup().get();

        GridView grid = (GridView) page.findViewById(R.id.discover_gridview);
        // The grid must report exactly two apps.
        assertEquals(2, Host.awaitRows(grid, 2));
        Host.clickRowShowing(grid, "天気");
        Intent launched = Host.awaitStarted(page);
        assertEquals(weatherMain, launched.getComponent());

        // The point app's label includes the quotes; with no launcher entry for it, its tap must
        // open a store view URL instead.
        Host.clickRowShowing(grid, "\"ポイント\"");
        Intent store = Host.awaitStarted(page);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=jp.co.valvilio.pointcard", store.getDataString());

        // Five events are expected: one page visit, then a tap and a redirect for each of the two
        // apps.
        Host.await(() -> server.data().trackerEvents().size() == 5);
        assertTrue(tracked(server, "visitPage", null, null));
        assertTrue(tracked(server, "tapPage", "jp.co.valvilio.weather", null));
        assertTrue(tracked(server, "redirectPage", "jp.co.valvilio.weather", "app launched"));
        assertTrue(tracked(server, "tapPage", "jp.co.valvilio.pointcard", null));
        assertTrue(tracked(server, "redirectPage", "jp.co.valvilio.pointcard", store.getDataString()));
    }

    /**
     * True when some recorded event has this etype and its params match app on prApp and url on
     * prStoreUrl; Objects.equals lets null expect an absent param.
     */
    private static boolean tracked(RecipeServer server, String type, String app, String url) {
        for (Map<String, Object> event : server.data().trackerEvents()) {
            // A missing or non-map cp is treated as empty, so such an event matches only when app
            // and url are both null.
            Map<?, ?> params = event.get("cp") instanceof Map ? (Map<?, ?>) event.get("cp") : Collections.emptyMap();
            if (type.equals(event.get("etype")) && Objects.equals(app, params.get("prApp")) && Objects.equals(url, params.get("prStoreUrl"))) {
                return true;
            }
        }
        return false;
    }
}

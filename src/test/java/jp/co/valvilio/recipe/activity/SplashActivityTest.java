/*
 * Covers the launch screen's decisions. A normal start goes to home and subscribes to required
 * topics, and a stopped server shows a retry dialog. Maintenance and forced-update responses show
 * dialogs that block the way on, and view intents with site URLs are routed to matching screens.
 * Server data is changed through Host.server().data() before the splash is built, so each case
 * sees the response it sets up.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.valvilio.recipe.domain.entity.TopPagerInfo;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startReachesHome() {
        Host.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = Host.awaitStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // a first launch subscribes to the topics the server marks required
        assertTrue(Host.await(() -> Host.subscribedTopics().contains("info")));
    }

    @Test
    public void serverDownShowsTheRetryDialog() {
        RecipeServer server = Host.server();
        // The server is stopped before the splash is built so its first request fails. The finally
        // block restarts it even when an assertion fails, so the stopped state does not carry into
        // later tests.
        server.stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            AlertDialog dialog = Host.awaitDialog();
            assertEquals(splash.getString(jp.co.valvilio.recipe.R.string.retry_dialog), shadowOf(dialog).getMessage().toString());
            // No next screen may have been started while the retry dialog is up.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            Host.restart(server);
        }
    }

    @Test
    public void maintenanceShowsADialogThatOnlyOkCloses() {
        Host.server().data().setMaintenance(true, "ただいまメンテナンス中です");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog dialog = Host.awaitDialog();
        assertEquals("ただいまメンテナンス中です", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Pressing OK finishes the splash without starting anything, so maintenance leaves the app
        // rather than continuing to home.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newerVersionsAskForTheUpdateAndARequiredOneOpensTheStore() {
        RecipeServer server = Host.server();
        server.data().setLatestVersion(20904, "新しいバージョンがあります");
        SplashActivity optional = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog offer = Host.awaitDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("新しいバージョンがあります"));
        // The negative button declines an optional update, and the launch continues to home.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertEquals(HomeActivity.class.getName(), Host.awaitStarted(optional).getComponent().getClassName());

        server.data().setRequiredVersion(20904, "アップデートしてください");
        SplashActivity required = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The earlier offer dialog is passed so the wait returns the newer dialog rather than the
        // one already shown.
        AlertDialog demand = Host.awaitDialog(offer);
        assertFalse(shadowOf(demand).isCancelable());
        demand.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // For a required update the positive button opens the store listing as an ACTION_VIEW
        // market URI instead of continuing to home.
        Intent store = Host.awaitStarted(required);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jp.co.valvilio.recipe", store.getDataString());
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        Host.server();
        Intent recipe = route("https://recipe.example/recipe/1000000001");
        assertEquals(RecipeArticleActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("1000000001", recipe.getStringExtra("RecipeID"));

        // The path segment is URL-encoded, and the decoded query splits on the space. The word
        // prefixed with a minus goes to EXCLUDE_KEYWORD, while the other goes to KEY_SEARCH.
        Intent search = route("https://recipe.example/search/" + Uri.encode("豚肉 -玉ねぎ"));
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("豚肉", search.getStringExtra("KEY_SEARCH"));
        assertEquals("玉ねぎ", search.getStringExtra("EXCLUDE_KEYWORD"));

        Intent category = route("https://recipe.example/category/10");
        assertEquals(CategoryResultActivity.class.getName(), category.getComponent().getClassName());
        // A category id the app does not recognise falls back to home, as does the unmatched path
        // at the end.
        Intent unknownCategory = route("https://recipe.example/category/99");
        assertEquals(HomeActivity.class.getName(), unknownCategory.getComponent().getClassName());

        Intent news = route("https://recipe.example/news/list");
        assertEquals(HomeActivity.class.getName(), news.getComponent().getClassName());
        // The news list is not its own screen: it opens home with the topPagerItem extra selecting
        // DAYLICIOUS, while a trailing id opens the detail screen with that id as newsId.
        assertEquals(TopPagerInfo.TOP_PAGER_ITEM.DAYLICIOUS, news.getSerializableExtra("topPagerItem"));
        Intent article = route("https://recipe.example/news/list/123");
        assertEquals(DayliciousDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("123", article.getStringExtra("newsId"));

        Intent other = route("https://recipe.example/other/path");
        assertEquals(HomeActivity.class.getName(), other.getComponent().getClassName());
    }

    /**
     * Builds a splash from an ACTION_VIEW intent for the URL and returns the intent it starts,
     * which each routing assertion inspects.
     */
    private static Intent route(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        return Host.awaitStarted(splash);
    }
}

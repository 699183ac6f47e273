/*
 * Checks what my page's terms, privacy policy and inquiry-form screens hand to their web views.
 * The terms and privacy pages get fetched HTML through loadDataWithBaseURL with a base URL on the
 * test server, while the inquiry form gets a plain URL load. For each screen, open taps the menu
 * item, checks which screen the started intent names and builds that screen. shownPage then waits
 * until its web view has been given a page. Host.server() has to run first, so that the app's host
 * points at the server and the server's data is reset.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void termsPrivacyAndTheInquiryFormAreFetchedAndShown() {
        RecipeServer server = Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();

        ShadowWebView.LoadDataWithBaseURL terms = shownPage(open(mypage, MenuItem.TERMS, TermsActivity.class));
        assertEquals(server.baseUrl() + "/terms/", terms.baseUrl);
        // The whole page is passed as the assertion message, so a failure prints what was actually
        // shown.
        assertTrue(terms.data, terms.data.contains("第1条 サービスをご利用の際は"));

        ShadowWebView.LoadDataWithBaseURL privacy = shownPage(open(mypage, MenuItem.PRIVACY_POLICY, PrivacyPolicyActivity.class));
        // The privacy page's base is the server's /app/ path, not a path of its own like the terms
        // page's /terms/.
        assertEquals(server.baseUrl() + "/app/", privacy.baseUrl);
        assertTrue(privacy.data, privacy.data.contains("お預かりした個人情報は"));

        Activity feedback = open(mypage, MenuItem.OPINION_REQUEST, FeedbackActivity.class);
        // Tapping the answer text only records a started intent; the form screen is built from
        // that intent by hand, as the system would.
        feedback.findViewById(R.id.feedback_request_answer_text).performClick();
        Intent request = Host.awaitStarted(feedback);
        Activity form = Robolectric.buildActivity(RequestActivity.class, request).setup().get();
        WebView web = (WebView) form.findViewById(R.id.requestWebView);
        // The form is loaded by URL rather than by data, so getLastLoadedUrl is checked instead of
        // awaitPage.
        assertEquals(server.baseUrl() + "/app/ask", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Each call consumes the next activity that my page started, so menu taps and their checks
     * must alternate one to one.
     */
    private static Activity open(MypageActivity mypage, MenuItem item, Class<? extends Activity> screen) {
        Host.clickMenu(mypage, item);
        Intent next = Host.awaitStarted(mypage);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Waits up to thirty seconds through Host.await and fails with an AssertionError if
     * loadDataWithBaseURL is never called.
     */
    private static ShadowWebView.LoadDataWithBaseURL shownPage(Activity screen) {
        WebView web = (WebView) screen.findViewById(R.id.webview);
        return Host.awaitPage(web);
    }
}

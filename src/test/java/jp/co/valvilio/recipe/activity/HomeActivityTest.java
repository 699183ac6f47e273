/*
 * Checks the prompts the home screen may show at launch: a push-notification guide, a review
 * prompt and a login promotion. Each test sets launch counts on the stub server, and most set 99
 * for the prompts they do not exercise. The test then launches home one or more times through
 * launchHome and checks which dialog shows and what its buttons start. After a final answer, a
 * visit to the settings screen or a review sent to the store, a later launch must show no dialog.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.news.LoginIntents;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void thePushGuideShowsAtItsLaunchCountsUntilNever() {
        RecipeServer server = Host.server();
        // With push counts of 1 and 1, the guide appears on each of the first three launches.
        server.data().setPushGuideCounts(1, 1);
        server.data().setReviewCounts(99, 99);
        server.data().setLoginPromotionCounts(99, 99);

        launchHome();
        Dialog first = Host.showingDialog();
        // The first launch shows the first guide text, and the second launch shows the later one.
        assertEquals(server.data().pushGuide().firstGuideText, text(first, R.id.pushSettingGuideText));
        first.findViewById(R.id.pushSettingGuideButtonNever).performClick();
        Host.awaitNoDialog();

        launchHome();
        Dialog later = Host.showingDialog();
        assertEquals(server.data().pushGuide().laterGuideText, text(later, R.id.pushSettingGuideText));
        later.findViewById(R.id.pushSettingGuideButtonLater).performClick();
        Host.awaitNoDialog();

        launchHome();
        Host.showingDialog().findViewById(R.id.pushSettingGuideButtonNever).performClick();
        Host.awaitNoDialog();
        launchHome();
        // After never is chosen on the later guide, the fourth launch shows nothing.
        assertNull(Host.showingDialog());
    }

    @Test
    public void thePushGuidesSettingsOpenTheTopicsAndTheVisitEndsTheGuide() {
        Host.server().data().setPushGuideCounts(1, 1);
        HomeActivity home = launchHome();
        Host.showingDialog().findViewById(R.id.pushSettingGuideButtonSetting).performClick();
        Intent topics = Host.awaitStarted(home);
        assertEquals(NotificationSubscriptionActivity.class.getName(), topics.getComponent().getClassName());
        Host.awaitNoDialog();
        // Building the topics screen counts as the visit, and the launch after it shows no guide.
        Robolectric.buildActivity(NotificationSubscriptionActivity.class, topics).setup();

        launchHome();
        assertNull(Host.showingDialog());
    }

    @Test
    public void theReviewPromptsRateOpensTheStoreAndAReviewEndsThePrompt() {
        RecipeServer server = Host.server();
        server.data().setPushGuideCounts(99, 99);
        // With review counts of 1 and 2, the prompt shows on the first launch.
        server.data().setReviewCounts(1, 2);
        server.data().setLoginPromotionCounts(99, 99);

        HomeActivity home = launchHome();
        Dialog top = Host.showingDialog();
        assertEquals(server.data().reviews().get(0).reviewText, text(top, R.id.review_text));
        // Five stars lead to a second dialog whose send button opens the app's store page.
        top.findViewById(R.id.review_icon5).performClick();
        Dialog rate = Host.awaitAnyDialog(top);
        rate.findViewById(R.id.review_send_button).performClick();
        Intent store = Host.awaitStarted(home);
        assertEquals("market://details?id=jp.co.valvilio.recipe", store.getDataString());
        Host.awaitNoDialog();

        launchHome();
        assertNull(Host.showingDialog());
    }

    @Test
    public void theReviewPromptsNeverStopsItAndALowRatingOpensTheFeedbackForm() {
        RecipeServer server = Host.server();
        server.data().setPushGuideCounts(99, 99);
        server.data().setReviewCounts(1, 2);
        server.data().setLoginPromotionCounts(99, 99);

        launchHome();
        Dialog top = Host.showingDialog();
        // Four stars also lead to the follow-up dialog, which offers never.
        top.findViewById(R.id.review_icon4).performClick();
        Host.awaitAnyDialog(top).findViewById(R.id.review_never_button).performClick();
        Host.awaitNoDialog();
        launchHome();
        assertNull(Host.showingDialog());

        Host.restartApp();
        // The review intent shows the prompt even after never was chosen.
        HomeActivity forced = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createReviewIntent()).setup().get();
        Dialog asked = Host.awaitAnyDialog();
        // One star leads to the opinion dialog instead, whose button opens the feedback form.
        asked.findViewById(R.id.review_icon1).performClick();
        Dialog opinion = Host.awaitAnyDialog(asked);
        assertEquals(server.data().reviews().get(0).opinionText, text(opinion, R.id.opinion_text));
        opinion.findViewById(R.id.review_opinion_button).performClick();
        assertEquals(FeedbackActivity.class.getName(), Host.awaitStarted(forced).getComponent().getClassName());
    }

    @Test
    public void theLoginPromptShowsAtItsLoggedOutLaunchCountsAndOffersLoginRegisterOrLater() {
        RecipeServer server = Host.server();
        server.data().setPushGuideCounts(99, 99);
        server.data().setReviewCounts(99, 99);
        // With login counts of 2 and 1, a logged-out user sees nothing on the first launch and
        // sees the prompt on each launch from the second on.
        server.data().setLoginPromotionCounts(2, 1);

        launchHome();
        assertNull(Host.showingDialog());
        launchHome();
        Host.showingDialog().findViewById(R.id.logInPromotionGuideButtonLater).performClick();
        Host.awaitNoDialog();

        HomeActivity home = launchHome();
        // Built only to compare components, since both register and log in start the login screen.
        Intent login = LoginIntents.buildLoginIntent(home);
        Host.showingDialog().findViewById(R.id.logInPromotionGuideButtonRegister).performClick();
        // Register starts the login screen with a web address as its data.
        assertEquals("https://id.example/rms/nid/registfwd?service_id=p28&return_url=/", Host.awaitStarted(home).getDataString());
        assertEquals(login.getComponent(), Host.awaitStarted(home).getComponent());
        Host.awaitNoDialog();

        home = launchHome();
        Host.showingDialog().findViewById(R.id.logInPromotionGuideButtonLogIn).performClick();
        assertEquals(login.getComponent(), Host.awaitStarted(home).getComponent());
    }

    /**
     * Restarts the app so that each call is a new launch, then waits until home has finished
     * checking its prompts, so any dialog is already showing when the caller looks.
     */
    private static HomeActivity launchHome() {
        Host.restartApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.awaitHomePromptsChecked();
        return home;
    }

    /**
     * Reads the text of a TextView inside a dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests that drive the rating, bug-report and feature-request forms through the
 * preview screen and the send menu item. They check the preview's field texts and the maps that
 * the server from Host.server() records. They also check that an incomplete form shows a toast and
 * opens nothing. The helpers share one order: the preview is built from the intent the form
 * started, and send notes the stored count before clicking, so that it picks out only the new
 * entry.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTopActivityTest {

    @Test
    public void eachFormIsPreviewedWithTheDeviceDetailsAndSent() {
        RecipeServer server = Host.server();
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist before any click.
        FeedbackTopActivity top = Robolectric.buildActivity(FeedbackTopActivity.class).setup().get();

        // Clicking the first entry starts the rating form, and getNextStartedActivity takes that
        // intent off the shadow's queue; a second call would not return it again.
        top.findViewById(R.id.feedback1).performClick();
        Intent ratingIntent = shadowOf(top).getNextStartedActivity();
        // The rating form is built from the intent that top started, so it is the same screen that
        // top is waiting on a result from.
        RatingFeedbackActivity rating = Robolectric.buildActivity(RatingFeedbackActivity.class, ratingIntent).setup().get();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4f);
        ((EditText) rating.findViewById(R.id.rating_detail)).setText("使いやすい");
        PreviewActivity preview = preview(rating);
        // The rating of 4f reaches the preview as "4.0", the float's string form; the sent map
        // below holds the same text.
        assertEquals("4.0", text(preview, R.id.field_preview1));
        assertEquals("使いやすい", text(preview, R.id.field_preview2));
        // The preview adds the device model on its own, so Robolectric's Build.MODEL is the
        // expected value both on screen and in the sent map.
        assertEquals(Build.MODEL, text(preview, R.id.device_model_preview));
        Map<String, String> sent = send(server, preview);
        assertEquals("4.0", sent.get("rating"));
        assertEquals(Build.MODEL, sent.get("deviceModel"));

        // Results travel back down the chain: the preview's own intent is the request the rating
        // form started it with, and an OK result finishes the form; the form's OK result then
        // finishes top.
        shadowOf(rating).receiveResult(preview.getIntent(), Activity.RESULT_OK, null);
        assertTrue(rating.isFinishing());
        shadowOf(top).receiveResult(ratingIntent, Activity.RESULT_OK, null);
        assertTrue(top.isFinishing());

        // Built with no intent, unlike the rating form, so this form does not need to be opened
        // from the top screen.
        ReportBugActivity bug = Robolectric.buildActivity(ReportBugActivity.class).setup().get();
        ((EditText) bug.findViewById(R.id.problem_detail)).setText("落ちる");
        preview = preview(bug);
        // The bug report fills only one field, so the preview hides the second field's row.
        assertEquals(View.GONE, preview.findViewById(R.id.field2_layout).getVisibility());
        assertEquals("落ちる", send(server, preview).get("description"));

        RequestFeatureActivity feature = Robolectric.buildActivity(RequestFeatureActivity.class).setup().get();
        ((EditText) feature.findViewById(R.id.feature_title)).setText("検索");
        ((EditText) feature.findViewById(R.id.feature_detail)).setText("材料で探したい");
        preview = preview(feature);
        assertEquals("検索", text(preview, R.id.field_preview1));
        Map<String, String> request = send(server, preview);
        assertEquals("検索", request.get("title"));
        assertEquals("材料で探したい", request.get("description"));
    }

    @Test
    public void anUnfilledFormAsksForTheDetails() {
        // Called only for its side effect; this test needs no handle on the server.
        Host.server();
        RequestFeatureActivity feature = Robolectric.buildActivity(RequestFeatureActivity.class).setup().get();
        ((EditText) feature.findViewById(R.id.feature_title)).setText("検索");
        // Only the title is filled, so the detail is empty when the preview is asked for.
        feature.findViewById(R.id.preview_layout).performClick();
        assertEquals(feature.getString(R.string.feedback_required_details), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(feature).getNextStartedActivity() == null);
        // The form's send item stays disabled while a required field is empty.
        assertFalse(shadowOf(feature).getOptionsMenu().findItem(R.id.item_send).isEnabled());

        // No star rating is set here, only the reason text, and that alone does not open a preview
        // either.
        RatingFeedbackActivity rating = Robolectric.buildActivity(RatingFeedbackActivity.class).setup().get();
        ((EditText) rating.findViewById(R.id.rating_detail)).setText("理由だけ");
        rating.findViewById(R.id.preview_layout).performClick();
        assertTrue(shadowOf(rating).getNextStartedActivity() == null);
    }

    /**
     * Clicks the form's preview row and builds PreviewActivity from whatever intent that click
     * started.
     */
    private static PreviewActivity preview(Activity form) {
        form.findViewById(R.id.preview_layout).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    /**
     * Returns the feedback entry that this send added, after checking that the preview finished
     * with RESULT_OK.
     */
    private static Map<String, String> send(RecipeServer server, PreviewActivity preview) {
        int before = server.data().feedbacks().size();
        shadowOf(preview).clickMenuItem(R.id.item_send);
        // The lambda yields null until the list grows past its old size, then the entry at index
        // before; earlier sends in the same test therefore never match.
        Map<String, String> sent = Host.await(() -> server.data().feedbacks().size() > before ? server.data().feedbacks().get(before) : null);
        Host.awaitFinishing(preview);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        return sent;
    }

    /**
     * Reads the shown text of a TextView as a plain String, for comparing with assertEquals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

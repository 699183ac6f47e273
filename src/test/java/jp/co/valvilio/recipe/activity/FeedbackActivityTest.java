/*
 * Checks the feedback form. Sent from my page, the feedback reaches the stub server with the user
 * id and app version appended. The send button is enabled only for non-blank text of at most 2,000
 * characters, and a counter shows the current length against that limit.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackFromMyPageIsSentWithTheUserAndAppVersion() {
        RecipeServer server = Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        String user = UserSession.getInstance().userId;
        Host.clickRowShowing((ListView) mypage.findViewById(R.id.mypage_list), mypage.getString(R.string.nav_menu_opinion_request));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, Host.awaitStarted(mypage)).setup().get();

        TextView send = (TextView) feedback.findViewById(R.id.feedback_send_button);
        TextView counter = (TextView) feedback.findViewById(R.id.feedback_character_counter);
        ((EditText) feedback.findViewById(R.id.feedback_form_text)).setText("文字が小さい");
        // The text has six characters, and the counter formats its numbers with thousands
        // separators.
        assertEquals("6 / 2,000", counter.getText().toString());
        send.performClick();

        // The supplier yields null until the server holds a feedback, and once it does, await
        // returns that first one as the sent map.
        Map<String, String> sent = Host.await(() -> server.data().feedbacks().isEmpty() ? null : server.data().feedbacks().get(0));
        // The description is the typed text followed by one line for the user id and one for the
        // app version.
        assertEquals("文字が小さい\nUserId:" + user + "\nAppVer:Android2.9.2", sent.get("description"));
        assertEquals(user, sent.get("userId"));
        Host.awaitFinishing(feedback);
    }

    @Test
    public void blankOrTooLongTextCannotBeSent() {
        Host.server();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView send = (TextView) feedback.findViewById(R.id.feedback_send_button);
        EditText form = (EditText) feedback.findViewById(R.id.feedback_form_text);
        // Neither an empty form nor one holding only spaces can be sent.
        assertFalse(send.isEnabled());
        form.setText("   ");
        assertFalse(send.isEnabled());
        // Builds a run of exactly 2,000 'a's, the longest text allowed; one more character
        // disables sending.
        form.setText(new String(new char[2000]).replace('\0', 'a'));
        assertTrue(send.isEnabled());
        form.setText(new String(new char[2001]).replace('\0', 'a'));
        assertFalse(send.isEnabled());
        assertEquals("2,001 / 2,000", ((TextView) feedback.findViewById(R.id.feedback_character_counter)).getText().toString());
    }
}

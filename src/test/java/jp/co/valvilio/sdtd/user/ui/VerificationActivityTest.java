/*
 * Checks the password confirmation screen for a logged-in user. Once its scroll view is shown, it
 * names hanako and shows the message extra. A wrong password shows the invalid-credentials error
 * and keeps the screen open. The right one finishes with RESULT_OK, and the logged-in user is
 * still hanako.
 */
package jp.co.valvilio.sdtd.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    @Test
    public void theLoggedInUserConfirmsWithThePasswordAndAWrongOneShowsItsError() {
        Host.server();
        // Logs in first, since the screen names and checks the user who is already logged in.
        Host.login("hanako", "hanako-pass1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class)
                .putExtra("message", "ご本人確認のため");
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();

        // Waits until the scroll view is shown, because the name and message are read only after
        // it appears.
        Host.awaitShown(verification.findViewById(ViewIds.user__scroll_view));
        // The name line is the user__verification_user format string filled with the user id
        // "hanako".
        assertEquals(verification.getString(UserResourceIds.user__verification_user, "hanako"),
                ((TextView) verification.findViewById(ViewIds.user__name)).getText().toString());
        assertEquals("ご本人確認のため", ((TextView) verification.findViewById(ViewIds.user__message)).getText().toString());

        ((EditText) verification.findViewById(ViewIds.user__password)).setText("taro-pass2");
        verification.findViewById(ViewIds.user__confirm).performClick();
        assertEquals(verification.getString(UserResourceIds.user__error_invalid_credentials), Host.loginError(verification));
        // A wrong password leaves the screen open, so the user can try again.
        assertFalse(verification.isFinishing());

        ((EditText) verification.findViewById(ViewIds.user__password)).setText("hanako-pass1");
        verification.findViewById(ViewIds.user__confirm).performClick();
        Host.awaitFinishing(verification);
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        // Confirming does not change who is logged in.
        assertEquals("hanako", LoginManager.instance.getLoginService().getLoggedInUserId());
    }
}

/*
 * Covers the registration screen that a login without a registered nickname is sent to. A valid
 * nickname with the policy agreed registers the user and logs them in. A missing nickname or
 * agreement, or a nickname already taken, leaves the user unregistered. The screen is built from
 * the intent my page starts after the module login.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class UserRegistrationActivityTest {

    @Test
    public void anUnregisteredUserRegistersANicknameAndIsLoggedIn() {
        RecipeServer server = Host.server();
        // The login's password is read from the server data, and since this user is not yet
        // registered, the first intent my page starts is the registration screen.
        MypageActivity mypage = Host.moduleLogin("jiro", server.data().userByLogin("jiro").password);
        Intent opened = Host.awaitStarted(mypage);
        assertEquals(UserRegistrationActivity.class.getName(), opened.getComponent().getClassName());
        UserRegistrationActivity screen = Robolectric.buildActivity(UserRegistrationActivity.class, opened).setup().get();

        ((EditText) screen.findViewById(R.id.user_registration_nickname_edit)).setText("じろう");
        ((CheckBox) screen.findViewById(R.id.policy_checkbox)).setChecked(true);
        screen.findViewById(R.id.user_registration_button).performClick();
        Host.await(() -> screen.isFinishing());
        // The registration result is handed back to my page by hand, because the two activities
        // are built separately, and my page then updates its header.
        shadowOf(mypage).receiveResult(opened, shadowOf(screen).getResultCode(), null);
        Host.idle();

        assertTrue(server.data().userByLogin("jiro").isRegistered());
        assertEquals("じろう", server.data().userByLogin("jiro").nickname);
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The header text ends with a space after the nickname.
        assertEquals("じろう ", ((TextView) mypage.findViewById(R.id.mypage_header_nickname_text)).getText().toString());
    }

    @Test
    public void aMissingNicknameOrAgreementIsNotSentAndATakenNicknameIsRefused() {
        RecipeServer server = Host.server();
        MypageActivity mypage = Host.moduleLogin("jiro", server.data().userByLogin("jiro").password);
        Intent opened = Host.awaitStarted(mypage);
        UserRegistrationActivity screen = Robolectric.buildActivity(UserRegistrationActivity.class, opened).setup().get();
        TextView nicknameError = (TextView) screen.findViewById(R.id.user_registration_nickname_error);

        // Submitting with nothing entered shows the incomplete alert and makes both the nickname
        // and policy error views visible.
        screen.findViewById(R.id.user_registration_button).performClick();
        AlertDialog incomplete = Host.awaitDialog();
        assertEquals(screen.getString(R.string.user_registration_incomplete), shadowOf(incomplete).getMessage().toString());
        assertEquals(View.VISIBLE, nicknameError.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.user_register_policy_error).getVisibility());
        incomplete.dismiss();

        ((EditText) screen.findViewById(R.id.user_registration_nickname_edit)).setText("はなこ");
        ((CheckBox) screen.findViewById(R.id.policy_checkbox)).setChecked(true);
        // A nickname another fixture user already has is refused by the server. The nickname error
        // text changes, the screen stays open and the user remains unregistered.
        screen.findViewById(R.id.user_registration_button).performClick();
        Host.await(() -> nicknameError.getText().toString().equals(screen.getString(R.string.user_registration_invalid_nickname_view)));
        assertFalse(screen.isFinishing());
        assertFalse(server.data().userByLogin("jiro").isRegistered());
    }
}

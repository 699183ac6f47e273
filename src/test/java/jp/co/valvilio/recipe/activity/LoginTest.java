/*
 * Checks logging in through the login module's password form, opened from my page. A good login
 * fills the session and the header. Bad input shows the module's own error messages and leaves the
 * user logged out. A privacy policy notice fetched from the stub server is still shown when the
 * server cannot be reached.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginFromMyPageShowsTheUser() {
        Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");

        // The stub server issues the user id as the session token.
        assertEquals("3000001", UserSession.getInstance().sessionToken);
        TextView name = (TextView) mypage.findViewById(R.id.mypage_header_nickname_text);
        // The header nickname carries a trailing space.
        assertEquals("はなこ ", name.getText().toString());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheLoginModulesMessage() {
        Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickMenu(mypage, MenuItem.LOGIN);
        PasswordLoginActivity form = Host.openPasswordLogin(mypage);

        // Each submit reuses the same open form, so each error must be shown in place on it.
        Host.submitLogin(form, "hanako", "taro-pass2");
        assertEquals(form.getString(UserResourceIds.user__error_invalid_credentials), Host.loginError(form));
        Host.submitLogin(form, "", "hanako-pass1");
        assertEquals(form.getString(UserResourceIds.user__error_missing_username), Host.loginError(form));
        Host.submitLogin(form, "hanako", "");
        assertEquals(form.getString(UserResourceIds.user__error_missing_password), Host.loginError(form));

        // None of the failed attempts closes the form or logs anyone in.
        assertFalse(form.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void anActivePrivacyPolicyChangeIsToldAndStillToldWhenTheServerIsAway() throws Exception {
        RecipeServer server = Host.server();
        server.data().setPrivacyPolicyActive(true);
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickMenu(mypage, MenuItem.LOGIN);
        PasswordLoginActivity form = Host.openPasswordLogin(mypage);

        TextView revise = (TextView) form.findViewById(ViewIds.user__privacy_change_revise);
        Host.awaitShown(revise);
        assertEquals("プライバシーポリシーを改定しました。",
                ((TextView) form.findViewById(ViewIds.user__privacy_change_label)).getText().toString());
        revise.performClick();
        // The revise link starts a view intent for the policy page.
        assertEquals("https://privacy.example/app/", shadowOf(form).getNextStartedActivity().getDataString());

        // Unreachable, the notice last fetched is shown again.
        server.stop();
        PasswordLoginActivity again = Robolectric.buildActivity(PasswordLoginActivity.class, form.getIntent()).setup().get();
        Host.awaitShown(again.findViewById(ViewIds.user__privacy_change_revise));
        // Started again so the stub is running when the test ends.
        server.start();
    }
}

/*
 * Covers two login cases met when a screen starts: a login kept by the login module while the
 * app's own session is empty, and a session the server no longer accepts. The first checks that a
 * silent login fills the mypage header without starting a screen; the second checks that the
 * refused token clears the session and that the dialog leads to SsoLoginActivity.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class ResumeLoginTest {

    @Test
    public void aModuleLoginWithAnEmptyAppSessionLogsInSilentlyOnResume() {
        Host.server();
        Host.login("hanako", "hanako-pass1");
        // The app's session lives in memory only: a new process starts with it empty.
        UserSession.getInstance().clearSession();

        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();

        // Polls until the silent login completes, then idle lets the header update.
        Host.await(() -> UserSession.getInstance().isLoggedIn());
        Host.idle();
        // The nickname is shown with a trailing space.
        assertEquals("はなこ ", ((TextView) mypage.findViewById(R.id.mypage_header_nickname_text)).getText().toString());
        // No started activity means no login screen was shown.
        assertNull(shadowOf(mypage).getNextStartedActivity());
    }

    @Test
    public void aSessionTheServerRefusesShowsTheInvalidLoginDialog() throws Exception {
        RecipeServer server = Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        // The server no longer knows the access token it gave.
        server.data().reset();

        Host.clickMenu(mypage, MenuItem.MY_REPORT);
        Intent opened = Host.awaitStarted(mypage);
        // Built from the intent the menu started, so the list makes its request with the stale
        // token.
        TsukurepoListActivity list = Robolectric.buildActivity(TsukurepoListActivity.class, opened).setup().get();

        AlertDialog dialog = Host.awaitDialog();
        assertEquals(list.getString(R.string.invalid_login_message), shadowOf(dialog).getMessage().toString());
        // The session is already cleared while the dialog shows.
        assertFalse(UserSession.getInstance().isLoggedIn());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SsoLoginActivity.class.getName(), Host.awaitStarted(list).getComponent().getClassName());
    }
}

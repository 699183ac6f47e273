package jp.co.valvilio.sdtd.user.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorFederatedActivityTest {

    @Test
    public void anAccountIsAddedThroughTheAuthenticatorsScreenAndAWrongPasswordIsRefused() throws Exception {
        Host.server();
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        String type = RuntimeEnvironment.getApplication().getString(R.string.user__federated_account_type);
        Intent screen = accounts.addAccount(type, AccountManager.KEY_PASSWORD, null, null, null, null, null)
                .getResult().getParcelable(AccountManager.KEY_INTENT);
        AuthenticatorFederatedActivity form = Robolectric.buildActivity(AuthenticatorFederatedActivity.class, screen).setup().get();

        login(form, "hanako", "wrong-pass");
        AlertDialog error = Host.awaitDialog(Host.awaitDialog());
        assertEquals(form.getString(R.string.user__error_title), shadowOf(error).getTitle().toString());
        assertFalse(form.isFinishing());
        assertEquals(0, accounts.getAccountsByType(type).length);
        error.dismiss();

        login(form, "hanako", "hanako-pass1");
        Host.awaitFinishing(form);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Account added = accounts.getAccountsByType(type)[0];
        assertEquals("hanako", added.name);
        assertEquals("hanako-pass1", accounts.getAuthToken(added, AccountManager.KEY_PASSWORD, null, false, null, null)
                .getResult().getString(AccountManager.KEY_PASSWORD));

        Intent again = accounts.addAccount(type, AccountManager.KEY_PASSWORD, null, null, null, null, null)
                .getResult().getParcelable(AccountManager.KEY_INTENT);
        AuthenticatorFederatedActivity second = Robolectric.buildActivity(AuthenticatorFederatedActivity.class, again).setup().get();
        assertTrue(second.isFinishing());
        assertFalse(accounts.getAccountsByType(type).length > 1);
    }

    private static void login(AuthenticatorFederatedActivity form, String user, String password) {
        ((EditText) form.findViewById(ViewIds.user__userid)).setText(user);
        ((EditText) form.findViewById(ViewIds.user__password)).setText(password);
        form.findViewById(ViewIds.user__login).performClick();
    }
}

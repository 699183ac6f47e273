/*
 * Drives the federated authenticator the way the system does. addAccount with no user name hands
 * back the intent of AuthenticatorFederatedActivity, and the test fills that form. A wrong
 * password shows an invalid-credentials dialog and adds no account. The right one finishes with
 * RESULT_OK and the account name, and adds exactly one account whose encryptionKey user data is
 * not empty. Opening the form a second time closes it during setup, with the only-one-account
 * message as its error.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorFederatedActivityTest {

    @Test
    public void theAddAccountFormAddsTheAccountAndAWrongPasswordShowsItsError() throws Exception {
        Host.server();
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // The account type is read from a string resource, so the test asks AccountManager for the
        // same type the app registers.
        String type = RuntimeEnvironment.getApplication().getString(UserResourceIds.user__federated_account_type);
        // What the system's "add account" asks of the authenticator: no user name, so it answers its form.
        Intent form = accounts.addAccount(type, null, null, null, null, null, null).getResult()
                .getParcelable(AccountManager.KEY_INTENT);
        // Built from the KEY_INTENT answer, so the activity sees whatever extras addAccount put
        // into its form intent.
        AuthenticatorFederatedActivity activity = Robolectric.buildActivity(AuthenticatorFederatedActivity.class, form).setup().get();

        ((EditText) activity.findViewById(ViewIds.user__userid)).setText("hanako");
        ((EditText) activity.findViewById(ViewIds.user__password)).setText("taro-pass2");
        activity.findViewById(ViewIds.user__login).performClick();
        // The login is checked off the main thread's flow, so the test waits until the latest
        // alert dialog is actually there before reading it.
        AlertDialog error = Host.awaitDialog(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(UserResourceIds.user__error_invalid_credentials), shadowOf(error).getMessage().toString());
        error.dismiss();
        // After the failed try, no account of this type exists yet.
        assertEquals(0, accounts.getAccountsByType(type).length);

        ((EditText) activity.findViewById(ViewIds.user__password)).setText("hanako-pass1");
        activity.findViewById(ViewIds.user__login).performClick();
        Host.awaitFinishing(activity);

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent names the added account under KEY_ACCOUNT_NAME, as AccountManager
        // expects from an authenticator.
        assertEquals("hanako", shadowOf(activity).getResultIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        Account[] added = accounts.getAccountsByType(type);
        assertEquals(1, added.length);
        assertEquals("hanako", added[0].name);
        // Each added account carries an encryptionKey in its user data, and it must not be empty.
        assertFalse(accounts.getUserData(added[0], "encryptionKey").isEmpty());

        // One account only: the form opened again closes at once with its error.
        Intent again = accounts.addAccount(type, null, null, null, null, null, null).getResult()
                .getParcelable(AccountManager.KEY_INTENT);
        AuthenticatorFederatedActivity second = Robolectric.buildActivity(AuthenticatorFederatedActivity.class, again).setup().get();
        // The second form finishes during setup, before any input, because one account already
        // exists.
        assertTrue(second.isFinishing());
        assertEquals(second.getString(UserResourceIds.user__error_only_one_account_supported),
                shadowOf(second).getResultIntent().getStringExtra(AccountManager.KEY_ERROR_MESSAGE));
    }
}

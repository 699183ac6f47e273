/*
 * Checks that the app's login follows the device account. Each LOGIN_ACCOUNTS_CHANGED broadcast
 * starts CheckLoginStateIntentService, which the test runs by hand. The login survives a change
 * that leaves the account in place, but ends once the account of the federated account type is
 * removed, and my page then offers the login item again.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.event.CheckLoginStateIntentService;

@RunWith(RobolectricTestRunner.class)
public class AccountRemovedTest {

    @Test
    public void theAccountRemovedInTheSystemSettingsEndsTheAppsLogin() {
        Host.server();
        Host.login("hanako", "hanako-pass1");

        // Another account change leaves the login as it is.
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        // Delivers the broadcast, which is what starts the check service.
        Host.idle();
        Host.runStartedService(CheckLoginStateIntentService.class);
        // The account is still on the device, so the check keeps the login.
        assertTrue(LoginManager.instance.isLoggedIn());

        // The system's account settings remove the account and tell the apps.
        AccountManager.get(app).removeAccountExplicitly(new Account("hanako", app.getString(UserResourceIds.user__federated_account_type)));
        // The same broadcast again, now with the account gone.
        app.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        Host.idle();
        Host.runStartedService(CheckLoginStateIntentService.class);
        // Removing the account ended the login module's login.
        assertFalse(LoginManager.instance.isLoggedIn());

        // Back in the app, my page offers the login again.
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        // The app's own session follows the logout as well.
        assertFalse(UserSession.getInstance().isLoggedIn());
        ListView menu = (ListView) mypage.findViewById(R.id.mypage_list);
        java.util.List<Object> items = new java.util.ArrayList<>();
        // The menu items are read from the adapter, because only those items are compared.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.add(menu.getAdapter().getItem(i));
        }
        assertTrue(items.contains(MenuItem.LOGIN));
    }
}

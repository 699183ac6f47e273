package jp.co.valvilio.sdtd.user.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.MypageActivity;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.LoginManager;

@RunWith(RobolectricTestRunner.class)
public class AccountChangedReceiverTest {

    @Test
    public void anAccountRemovedOutsideTheAppEndsItsLogin() {
        Host.server();
        Host.login("hanako", "hanako-pass1");
        Application app = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(app);
        Account account = accounts.getAccountsByType(app.getString(R.string.user__federated_account_type))[0];

        shadowOf(app).clearStartedServices();
        accounts.removeAccountExplicitly(account);
        app.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        Host.idle();
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(CheckLoginStateIntentService.class.getName(), check.getComponent().getClassName());
        Host.startIntentService(CheckLoginStateIntentService.class, check);
        Host.await(() -> !LoginManager.instance.isLoggedIn());

        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(Host.rowShowing((ListView) mypage.findViewById(R.id.mypage_list), mypage.getString(R.string.nav_menu_login)) >= 0);
    }
}

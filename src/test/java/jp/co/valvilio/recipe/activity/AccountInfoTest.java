/*
 * Checks the account update that a login starts. First, the name returned by GetName is stored in
 * the device account, so after a logout the one-tap login offers that account by name. Second, the
 * token GetName uses comes from the login module's cache: the cached token while it is valid, a
 * refreshed one once it has expired, and a new login with the account's password when the cache is
 * empty. Each service run is done by hand through Host, because Robolectric does not run started
 * services by itself.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.event.UpdateAccountInfoIntentService;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;
import jp.co.valvilio.sdtd.user.tokencache.TokenCacheFactory;
import jp.co.valvilio.sdtd.user.tokencache.TokenData;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @Test
    public void theNameFromGetNameIsOfferedOnTheNextLogin() {
        Host.server();
        // Logs in through the app's UI and returns the my page screen reached afterwards.
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        // The login started the account update; it runs as the system runs the service.
        Host.runStartedService(UpdateAccountInfoIntentService.class);
        // Logging out of the app leaves the device account in place, and the one-tap login below
        // relies on that.
        Host.clickMenu(mypage, MenuItem.LOGOUT);
        Host.confirmLogout(mypage);

        MypageActivity again = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickMenu(again, MenuItem.LOGIN);
        // The Intent that my page's login item starts is used to build the one-tap login screen.
        Intent opened = Host.awaitStarted(again);
        SsoLoginActivity sso = Robolectric.buildActivity(SsoLoginActivity.class, opened).setup().get();

        Button login = (Button) sso.findViewById(ViewIds.user__login);
        // The button stays invisible until the accounts load asynchronously, so the test waits for
        // it.
        Host.awaitShown(login);
        // The expected text is last name, a space, then first name, the order in which
        // MemberInformationNameSource builds the name and getAccountDisplayName reads it back.
        assertEquals(String.format(sso.getString(UserResourceIds.user__login_as), "山田 花子"), login.getText().toString());
    }

    @Test
    public void theTokenIsServedFromTheCacheUntilItExpiresAndAskedAnewWithTheAccountsPassword() {
        RecipeServer server = Host.server();
        Host.login("hanako", "hanako-pass1");
        TokenCache cache = TokenCacheFactory.createTokenCache(RuntimeEnvironment.getApplication());
        // After one login, the cache's first entry is taken to be the token from that login.
        TokenData login = cache.getAll().get(0);

        // GetName asks the login module for a token: the one the login cached.
        Host.runStartedService(UpdateAccountInfoIntentService.class);
        // The same token under the same id shows GetName was served from the cache.
        assertEquals(login.getToken(), cache.get(login.getTokenId()).getToken());
        assertNotNull(server.data().engineToken(login.getToken()));

        // Once it has expired, the module refreshes it: a new token, the old one ended.
        cache.save(new TokenData(login.getTokenId(), login.getToken(), login.getTokenData(), System.currentTimeMillis() - 1));
        // The service has already run once, so it is started again before it can be run.
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), UpdateAccountInfoIntentService.class));
        Host.runStartedService(UpdateAccountInfoIntentService.class);
        TokenData refreshed = cache.get(login.getTokenId());
        assertNotEquals(login.getToken(), refreshed.getToken());
        // The server no longer knows the old token, so a refresh ends it as well as replacing it.
        assertNull(server.data().engineToken(login.getToken()));
        assertNotNull(server.data().engineToken(refreshed.getToken()));

        // With none cached, the module asks the authenticator for the account's password and
        // logs in for a new token.
        cache.clear();
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), UpdateAccountInfoIntentService.class));
        Host.runStartedService(UpdateAccountInfoIntentService.class);
        TokenData fresh = cache.get(login.getTokenId());
        // A token different from the refreshed one shows a fresh login was done, not a reuse.
        assertNotEquals(refreshed.getToken(), fresh.getToken());
        assertNotNull(server.data().engineToken(fresh.getToken()));
    }
}

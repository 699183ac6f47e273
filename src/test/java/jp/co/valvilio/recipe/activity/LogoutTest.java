/*
 * Checks that logging out from my page returns to home, clears both the app's session and the
 * login module's state, and makes a fresh my page offer login instead of logout.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.LoginManager;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromMyPageGoesHomeAndMyPageOffersLoginAgain() {
        Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");

        Host.clickMenu(mypage, MenuItem.LOGOUT);
        Host.confirmLogout(mypage);

        assertEquals(HomeActivity.class.getName(), Host.awaitStarted(mypage).getComponent().getClassName());
        assertTrue(mypage.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(LoginManager.instance.isLoggedIn());

        MypageActivity again = Robolectric.buildActivity(MypageActivity.class).setup().get();
        ListView menu = (ListView) again.findViewById(R.id.mypage_list);
        // Items are read from the adapter rather than from the drawn rows, so menu entries
        // scrolled out of view are counted too.
        java.util.List<Object> items = new java.util.ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.add(menu.getAdapter().getItem(i));
        }
        assertTrue(items.contains(MenuItem.LOGIN));
        assertFalse(items.contains(MenuItem.LOGOUT));
    }
}

package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginFromMyPageShowsTheUser() {
        Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");

        assertEquals("3000001", UserSession.getInstance().sessionToken);
        TextView name = (TextView) mypage.findViewById(R.id.mypage_header_nickname_text);
        assertEquals("はなこ ", name.getText().toString());
    }
}

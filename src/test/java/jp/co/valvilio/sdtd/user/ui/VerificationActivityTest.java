package jp.co.valvilio.sdtd.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    @Test
    public void theLoggedInUserConfirmsWithTheirPassword() {
        Host.server();
        Host.login("hanako", "hanako-pass1");
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("message", "購入の前に確認します");
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, ask).setup().get();
        assertEquals("購入の前に確認します", ((TextView) verify.findViewById(ViewIds.user__message)).getText().toString());
        Host.awaitShown(verify.findViewById(ViewIds.user__scroll_view));
        assertTrue(((TextView) verify.findViewById(ViewIds.user__name)).getText().toString().startsWith("hanako"));

        confirm(verify, "");
        assertEquals(verify.getString(UserResourceIds.user__error_missing_password), Host.loginError(verify));
        confirm(verify, "wrong-pass");
        assertEquals(verify.getString(UserResourceIds.user__error_invalid_credentials), Host.loginError(verify));
        assertFalse(verify.isFinishing());

        confirm(verify, "hanako-pass1");
        Host.awaitFinishing(verify);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    private static void confirm(VerificationActivity verify, String password) {
        ((EditText) verify.findViewById(ViewIds.user__password)).setText(password);
        verify.findViewById(ViewIds.user__confirm).performClick();
    }
}

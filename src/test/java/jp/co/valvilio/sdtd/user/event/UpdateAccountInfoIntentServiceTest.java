package jp.co.valvilio.sdtd.user.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.UserFieldNames;

@RunWith(RobolectricTestRunner.class)
public class UpdateAccountInfoIntentServiceTest {

    @Test
    public void afterALoginTheAccountsNameIsFilledInFromGetName() {
        Host.server();
        Host.login("hanako", "hanako-pass1");
        Application app = RuntimeEnvironment.getApplication();
        Intent update;
        do {
            update = shadowOf(app).getNextStartedService();
        } while (!UpdateAccountInfoIntentService.class.getName().equals(update.getComponent().getClassName()));

        Host.startIntentService(UpdateAccountInfoIntentService.class, update);
        AccountInfo info = Host.await(() -> {
            AccountInfo read = account();
            return read.getValue(UserFieldNames.KEY_NAME, null) != null ? read : null;
        });
        assertEquals("山田 花子", info.getValue(UserFieldNames.KEY_NAME, null));
        assertNull(info.getValue(UserFieldNames.KEY_EMAIL, null));
    }

    /** The account as the module's account store reads it, off the main thread as it requires. */
    private static AccountInfo account() throws Exception {
        Future<AccountInfo> read = Executors.newSingleThreadExecutor().submit(() -> LoginManager.instance.getAccountStore()
                .getInfo2("hanako", new HashSet<>(Arrays.asList(UserFieldNames.KEY_NAME, UserFieldNames.KEY_EMAIL))));
        return Host.await(() -> read.isDone() ? read.get() : null);
    }
}

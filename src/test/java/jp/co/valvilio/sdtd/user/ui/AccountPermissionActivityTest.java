package jp.co.valvilio.sdtd.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.valvilio.recipe.activity.MypageActivity;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.UserResourceIds;

@RunWith(RobolectricTestRunner.class)
public class AccountPermissionActivityTest {

    private static final String[] ACCOUNTS = {Manifest.permission.GET_ACCOUNTS};

    @Test
    public void theRationaleLeadsToTheRequestAndAGrantLetsTheLoginGoOn() {
        PasswordLoginActivity form = loginWithoutThePermission();
        Intent ask = Host.awaitStarted(form);
        AccountPermissionActivity permission = Robolectric.buildActivity(AccountPermissionActivity.class, ask).setup().get();
        AlertDialog rationale = (AlertDialog) Host.awaitAnyDialog();
        assertEquals(permission.getString(UserResourceIds.user__permission_message_rationale), Host.message(rationale));
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(ACCOUNTS[0], shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCOUNTS);
        permission.onRequestPermissionsResult(1, ACCOUNTS, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, null);
        Host.awaitFinishing(form);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void aDenialForGoodIsKeptAndPointsToTheAppSettings() {
        PasswordLoginActivity form = loginWithoutThePermission();
        Intent ask = Host.awaitStarted(form);
        AccountPermissionActivity permission = Robolectric.buildActivity(AccountPermissionActivity.class, ask).setup().get();
        ((AlertDialog) Host.awaitAnyDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        permission.onRequestPermissionsResult(1, ACCOUNTS, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(100, shadowOf(permission).getResultCode());

        shadowOf(form).receiveResult(ask, 100, null);
        Host.awaitText(form.findViewById(android.R.id.content), form.getString(UserResourceIds.user__permission_message_denied));
        Host.awaitText(form.findViewById(android.R.id.content), form.getString(UserResourceIds.user__permission_settings)).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Host.awaitStarted(form).getAction());

        AccountPermissionActivity again = Robolectric.buildActivity(AccountPermissionActivity.class, ask).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(100, shadowOf(again).getResultCode());
    }

    /** My page → login → the password login, typed in and tapped while the app may not read accounts. */
    private static PasswordLoginActivity loginWithoutThePermission() {
        Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickMenu(mypage, MenuItem.LOGIN);
        PasswordLoginActivity form = Host.openPasswordLogin(mypage);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(ACCOUNTS);
        Host.submitLogin(form, "hanako", "hanako-pass1");
        return form;
    }
}

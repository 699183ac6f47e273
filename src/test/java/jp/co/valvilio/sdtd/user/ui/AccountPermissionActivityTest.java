/*
 * Tests the GET_ACCOUNTS permission screen that a password login starts when the permission is
 * missing. In the first test, the rationale dialog leads to the system request, and a grant gives
 * RESULT_OK so the login completes. In the second, a denial while the system still wants a
 * rationale gives RESULT_CANCELED. A denial once the system stops wanting one gives result code
 * 100, and the form shows the denied snackbar; any later launch finishes at once with 100.
 * Robolectric delivers no permission answer itself, so the tests call onRequestPermissionsResult
 * with the last recorded request.
 */
package jp.co.valvilio.sdtd.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import jp.co.valvilio.recipe.activity.MypageActivity;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.UserResourceIds;

@RunWith(RobolectricTestRunner.class)
public class AccountPermissionActivityTest {

    @Test
    public void theRationaleLeadsToTheSystemPromptAndTheGrantGoesOnWithTheLogin() {
        Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickMenu(mypage, MenuItem.LOGIN);
        PasswordLoginActivity form = Host.openPasswordLogin(mypage);
        // Denied before submitting, so the login has to ask for the permission.
        shadowOf(form.getApplication()).denyPermissions(Manifest.permission.GET_ACCOUNTS);
        Host.submitLogin(form, "hanako", "hanako-pass1");

        // The intent the form started for the permission screen; it is reused both to build that
        // screen and to hand its result back to the form.
        Intent asked = Host.awaitStarted(form);
        AccountPermissionActivity permission = Robolectric.buildActivity(AccountPermissionActivity.class, asked).setup().get();
        android.support.v7.app.AlertDialog rationale = Host.awaitSupportDialog();
        assertEquals(form.getString(UserResourceIds.user__permission_message_rationale), Host.message(rationale));
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the button click run, so the permission request is recorded
        // before it is read below.
        Host.idle();

        // The system's prompt: the user allows.
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        // The grant is set in the application's shadow first, so any check the activity makes
        // after the answer also sees it as granted.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        // The form gets the OK result for the same request intent and goes on with the login.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, null);
        Host.finishLogin(mypage, form);
        Host.await(() -> UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aDenialIsAskedAgainButADenialForGoodIsKeptAndTheLoginPointsToTheSettings() {
        Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickMenu(mypage, MenuItem.LOGIN);
        PasswordLoginActivity form = Host.openPasswordLogin(mypage);
        shadowOf(form.getApplication()).denyPermissions(Manifest.permission.GET_ACCOUNTS);
        Host.submitLogin(form, "hanako", "hanako-pass1");

        // Denied once: the system would ask again, so the next try asks at once, without the rationale.
        Intent asked = Host.awaitStarted(form);
        AccountPermissionActivity first = Robolectric.buildActivity(AccountPermissionActivity.class, asked).setup().get();
        Host.awaitSupportDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Set before the denial, so the activity reads "the system would ask again" and answers
        // RESULT_CANCELED.
        shadowOf(form.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
        deny(first);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).getResultCode());

        AccountPermissionActivity second = Robolectric.buildActivity(AccountPermissionActivity.class, asked).setup().get();
        // Denied with "don't ask again": the system no longer asks for a rationale.
        shadowOf(form.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, false);
        deny(second);
        // A result code of 100, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), marks a
        // denial for good.
        assertEquals(100, shadowOf(second).getResultCode());
        // Given 100, the form shows a snackbar pointing to the settings rather than asking again.
        shadowOf(form).receiveResult(asked, 100, null);
        Host.idle();
        // snackbar_text is the design support library's id for a Snackbar's message view.
        TextView snack = (TextView) form.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(form.getString(UserResourceIds.user__permission_message_denied), snack.getText().toString());

        // Kept: the screen closes at once, asking nothing.
        AccountPermissionActivity third = Robolectric.buildActivity(AccountPermissionActivity.class, asked).setup().get();
        assertTrue(third.isFinishing());
        assertEquals(100, shadowOf(third).getResultCode());
        // No permission request was ever made by the third screen.
        assertNull(shadowOf(third).getLastRequestedPermission());
    }

    /**
     * Answers the screen's last permission request with a denial, as the system prompt would.
     */
    private static void deny(AccountPermissionActivity permission) {
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    }
}

package jp.co.valvilio.sdtd.user.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.UserResourceIds;

/**
 * Activity to provide needed permissions. Call
 * {@link #createBuilder(Context)} to create the required
 * intent extras.
 */
public class AccountPermissionActivity extends BaseLoginActivity {
    /**
     * Result codes sent to the caller: RESULT_OK means granted, RESULT_CANCELED means denied but
     * askable again, and 100 means denied permanently.
     */
    private SharedPreferences prefs; // stores whether the permission was denied permanently
    /**
     * This is saved across recreation, so a rotation while the system prompt is open does not send
     * a second request.
     */
    private boolean permissionRequested = false;
    private Dialog rationaleDialog = null;

    /**
     * Creates a builder for the intent that starts this activity.
     * @param context The context to create the intent with.
     * @return The builder.
     */
    public static AccountPermissionIntentBuilder createBuilder(Context context) {
        return new AccountPermissionIntentBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.user__permission_activity);

        // The permanent-denial flag persists here across launches, because the platform offers no
        // direct query for it.
        prefs = getSharedPreferences("jp.co.valvilio.sdtd.user.permission", MODE_PRIVATE);
        setTitle(getIntent().getStringExtra("title"));

        if (savedInstanceState != null) {
            permissionRequested = savedInstanceState.getBoolean("permission_requested", false);
        }

        // The live permission is checked first, so a grant made later in system settings wins over
        // a stored denial.
        if (hasAccountsPermission()) {
            // User previously allowed the permission.
            finishWithResult(RESULT_OK);
        } else if (isDeniedPermanently()) {
            // User previously denied permission with "Never show this again" checked.
            finishWithResult(100);
        } else {
            // Haven't received permission yet, and user hasn't denied permission with "Never show this
            // again" checked.
            if (shouldShowPermissionPrompt()) {
                // Explain why we need permission.
                showRationaleDialog();
            } else if (!permissionRequested) {
                // Go ahead and ask permission.
                requestAccountsPermission();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("permission_requested", permissionRequested);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before dismissing, so closing the dialog here runs no callback.
        // Dismissing avoids leaking the dialog's window past the activity.
        if (rationaleDialog != null) {
            rationaleDialog.setOnDismissListener(null);
            rationaleDialog.dismiss();
        }
        super.onDestroy();
    }

    private void showRationaleDialog() {
        // At most one rationale dialog is shown at a time.
        if (rationaleDialog != null) {
            rationaleDialog.dismiss();
        }

        // With setCancelable(false), back and outside touches do nothing. Only the continue button
        // leaves the dialog.
        rationaleDialog = new AlertDialog.Builder(this)
                .setTitle(UserResourceIds.user__permission_title)
                .setMessage(UserResourceIds.user__permission_message_rationale)
                .setPositiveButton(UserResourceIds.user__permission_continue,
                        new AccountPermissionCancelListener(this))
                .setCancelable(false)
                .create();
        rationaleDialog.show();
    }

    final void requestAccountsPermission() {
        // The flag is set before requesting, so a recreation during the prompt sees the request as
        // already made.
        permissionRequested = true;
        ActivityCompat.requestPermissions(this,
                new String[] {Manifest.permission.GET_ACCOUNTS},
                PERMISSIONS_REQUEST_GET_ACCOUNTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_GET_ACCOUNTS: {
                // An empty result array, as with an interrupted request, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission has been granted.
                    Log.i("PermissionActivity", "User granted accounts permission");
                    finishWithResult(RESULT_OK);
                } else {
                    Log.i("PermissionActivity", "User denied accounts permission");

                    // Now that our permission request has been denied once, from now on,
                    // permission request dialog will have a "Never show this again" checkbox.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.GET_ACCOUNTS)) {
                        // User denied with "Never show this again" checked.
                        // Record this, so we don't show a rationale permission request dialog
                        // again.
                        setDeniedPermanently(true);
                        finishWithResult(100);
                    } else {
                        // User denied, but could be prompted again.
                        setDeniedPermanently(false);
                        finishWithResult(RESULT_CANCELED);
                    }
                }
                break;
            }
        }
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /**
     * Whether the user has denied our permission request permanently.
     */
    private boolean isDeniedPermanently() {
        // This returns false whenever the permission is currently granted, whatever the stored
        // flag says.
        return !hasAccountsPermission()
                && prefs.getBoolean(PREF_KEY_DENIED_PERMANENTLY, false);
    }

    /**
     * Sets whether the user has denied our permission request permanently.
     * @param deniedPermanently Whether the user has denied our permission request permanently.
     */
    private void setDeniedPermanently(boolean deniedPermanently) {
        // apply() writes asynchronously. The value is visible to later reads through the same
        // prefs right away.
        prefs.edit().putBoolean(PREF_KEY_DENIED_PERMANENTLY, deniedPermanently).apply();
    }

    /**
     * Whether we should show a dialog explaining why this app needs permission.
     */
    private boolean shouldShowPermissionPrompt() {
        // True only when nothing has been granted, requested or recorded, and the platform asks
        // for no rationale. That is the case before the first request, so first use shows the
        // dialog before the system prompt.
        return !(hasAccountsPermission()) && !permissionRequested && !(isDeniedPermanently())
                && !(ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.GET_ACCOUNTS));
    }

    private boolean hasAccountsPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED);
    }

    // Request code for GET_ACCOUNTS.
    private static final int PERMISSIONS_REQUEST_GET_ACCOUNTS = 1;
    private static final String PREF_KEY_DENIED_PERMANENTLY = "deniedPermanently";
}

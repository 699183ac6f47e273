/*
 * Dialog button listener that asks AccountPermissionActivity to request the accounts permission
 * again, whichever button index it receives.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.DialogInterface;

class AccountPermissionCancelListener implements DialogInterface.OnClickListener {

	final AccountPermissionActivity activity;

	AccountPermissionCancelListener(AccountPermissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestAccountsPermission();
	}
}

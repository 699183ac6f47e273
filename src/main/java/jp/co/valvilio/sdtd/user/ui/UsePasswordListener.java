/*
 * Dialog button listener that switches from fingerprint to password entry through the fragment's
 * requestPassword, which notifies the host and dismisses the dialog.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.DialogInterface;

class UsePasswordListener implements DialogInterface.OnClickListener {

	final FingerprintDialogFragment dialog;

	UsePasswordListener(FingerprintDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.requestPassword();
	}
}

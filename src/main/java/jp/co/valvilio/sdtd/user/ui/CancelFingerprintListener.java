/*
 * Dialog button listener that ends fingerprint authentication through the fragment's cancelAuth,
 * which reports the cancellation and dismisses the dialog.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.DialogInterface;

class CancelFingerprintListener implements DialogInterface.OnClickListener {

	final FingerprintDialogFragment dialog;

	CancelFingerprintListener(FingerprintDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.cancelAuth();
	}
}

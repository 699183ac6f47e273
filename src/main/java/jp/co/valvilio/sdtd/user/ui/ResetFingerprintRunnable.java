/*
 * Runnable posted with a delay to return the fingerprint dialog to its idle prompt.
 */
package jp.co.valvilio.sdtd.user.ui;

class ResetFingerprintRunnable implements Runnable {

	final FingerprintDialogFragment dialog;

	ResetFingerprintRunnable(FingerprintDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		this.dialog.showIdlePrompt();
	}
}

/*
 * Results a host activity receives from FingerprintDialogFragment, one method per outcome.
 */
package jp.co.valvilio.sdtd.user.ui;

public interface FingerprintListener {
	void onAuthenticated();
	void onAuthCancelled();
	void onPasswordRequested();
	void onFingerprintError(Exception ex);
}

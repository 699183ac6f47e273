/*
 * A non-cancelable dialog that runs fingerprint authentication for the logged-in user and reports
 * the outcome to its host activity through FingerprintListener. onAttach checks the host and looks
 * up the service and user; onResume starts the scan and onPause stops it. The service calls back
 * through AuthCallback: onMessage and onSuccess only change the status line, while onAuthenticated
 * and onError notify the host and dismiss. The cancel and use password buttons also notify the
 * host before dismissing.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.valvilio.sdtd.user.ColorIds;
import jp.co.valvilio.sdtd.user.DrawableIds;
import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.fingerprint.AuthCallback;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintService;
import jp.co.valvilio.sdtd.user.LoginManager;

public class FingerprintDialogFragment extends DialogFragment implements AuthCallback {

	private TextView messageView;
	private TextView statusView;

	/**
	 * Tied to the main looper, so the delayed reset runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The most recent reset posted by onMessage; it is kept so it can be removed before a new one
	 * is posted and when the dialog pauses.
	 */
	private Runnable resetRunnable;

	private FingerprintListener callback;

	private FingerprintService fingerprintManager;

	private String userName;

	public static FingerprintDialogBuilder newBuilder(Context context) {
		return new FingerprintDialogBuilder(context);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast when the host activity cannot receive the results.
		if (!(activity instanceof FingerprintListener)) {
			throw new ClassCastException("Activity " + activity.getClass().getSimpleName() +
					" must implement " + FingerprintListener.class.getName());
		}
		this.callback = (FingerprintListener) activity;

		fingerprintManager = LoginManager.instance.getFingerprintManager();
		userName = LoginManager.instance.getLoginService().getLoggedInUserId();

		// With no logged-in user or no usable sensor, the host is told at once that authentication
		// was cancelled.
		if (userName == null || !fingerprintManager.isAvailable()) {
			cancelAuth();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");

		ViewGroup dialogView = (ViewGroup) LayoutInflater.from(getContext())
				.inflate(LayoutIds.user__fingerprint_dialog, null);

		messageView = (TextView) dialogView.findViewById(ViewIds.user__message);
		messageView.setText(message);

		statusView = (TextView) dialogView.findViewById(ViewIds.user__fp_text);

		// setCancelable here and on the builder stop back presses and outside taps from closing
		// the dialog, so it ends only through its buttons or the callbacks.
		setCancelable(false);

		// The positive button is labelled cancel and the negative button use password; they
		// forward to cancelAuth and requestPassword.
		return new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setView(dialogView)
				.setPositiveButton(android.R.string.cancel, new CancelFingerprintListener(this))
				.setNegativeButton(UserResourceIds.user__use_password, new UsePasswordListener(this))
				.setCancelable(false)
				.create();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same check as in onAttach; it skips starting a scan when authentication was already
		// cancelled there.
		if (userName == null || !fingerprintManager.isAvailable()) {
			return;
		}
		fingerprintManager.authenticate(userName, this);
		showIdlePrompt();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping both the scan and the pending reset here means onResume starts again from a
		// fresh idle prompt.
		fingerprintManager.cancel();
		handler.removeCallbacks(resetRunnable);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		callback.onAuthCancelled();
	}

	/**
	 * The host is notified before dismiss, so it can finish itself with a result.
	 */
	final void cancelAuth() {
		callback.onAuthCancelled();
		dismiss();
	}

	final void requestPassword() {
		callback.onPasswordRequested();
		dismiss();
	}

	private void setStatusIcon(int drawableId) {
		statusView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
	}

	private void setStatusColor(int colorId) {
		statusView.setTextColor(ContextCompat.getColor(getContext(), colorId));
	}

	private void setStatusText(int stringId) {
		statusView.setText(stringId);
	}

	private void setStatusText(CharSequence text) {
		statusView.setText(text);
	}

	final void showIdlePrompt() {
		setStatusIcon(DrawableIds.user__fingerprint);
		setStatusText(UserResourceIds.user__fingerprint_touch);
		setStatusColor(ColorIds.user__disabled);
	}

	@Override
	public void onMessage(String message) {
		setStatusIcon(DrawableIds.user__fingerprint_error);
		setStatusColor(ColorIds.user__red);
		setStatusText(message);

		// Return to the idle prompt after a short delay
		handler.removeCallbacks(resetRunnable);
		resetRunnable = new ResetFingerprintRunnable(this);
		handler.postDelayed(resetRunnable, 1500);
	}

	@Override
	public void onSuccess() {
		setStatusIcon(DrawableIds.user__fingerprint_success);
		setStatusColor(ColorIds.user__green);
		setStatusText(UserResourceIds.user__fingerprint_recognized);
	}

	@Override
	public void onAuthenticated() {
		callback.onAuthenticated();
		dismiss();
	}

	@Override
	public void onError(Exception error) {
		callback.onFingerprintError(error);
		dismiss();
	}
}

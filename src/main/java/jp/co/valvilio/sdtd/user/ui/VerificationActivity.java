/*
 * Asks the logged-in user to confirm their identity by re-entering their password or, when
 * requested and available, by fingerprint. onCreate builds the form and links, then picks a path.
 * If the accounts permission is granted, it shows fingerprint at once; if not, it opens a
 * permission screen first; in all other cases it shows the password keyboard. Each onResume loads
 * the display name with AccountLoadTask, which reveals the form once the name is known. Password
 * login, fingerprint success and fingerprint cancel close the activity with a result, while the
 * use password choice keeps it open.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.tasks.AuthHelper;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;

public class VerificationActivity extends BaseLoginActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FingerprintListener {

	private View scrollView;
	private TextView nameView;
	private TextView messageView;
	private EditText passwordField;
	private Button confirmButton;
	private CheckBox showPasswordBox;
	private TextView forgotLink;
	private TextView privacyLink;
	private TextView helpLink;

	/**
	 * The running name load; it is cancelled in onPause and started fresh in onResume.
	 */
	private AsyncTask<?, ?, ?> loadTask;

	/**
	 * Set when the permission screen returns OK; onResumeFragments then shows the fingerprint
	 * dialog, because fragment transactions are only reliable once fragments have resumed.
	 */
	private boolean fingerprintPending;

	/**
	 * Package-visible, like accountRepository, so that AccountLoadTask can read it.
	 */
	String userName;

	AccountService accountRepository;
	private LoginService userSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		accountRepository = LoginManager.instance.getAccountStore();
		userSession = LoginManager.instance.getLoginService();

		inflateMainView(LayoutIds.user__verification_main_view);
		scrollView = findViewById(ViewIds.user__scroll_view);
		nameView = (TextView) findViewById(ViewIds.user__name);
		messageView = (TextView) findViewById(ViewIds.user__message);

		messageView.setText(getIntent().getStringExtra("message"));

		passwordField = (EditText) findViewById(ViewIds.user__password);

		confirmButton = (Button) findViewById(ViewIds.user__confirm);
		confirmButton.setOnClickListener(this);

		showPasswordBox = (CheckBox) findViewById(ViewIds.user__show_password);
		showPasswordBox.setOnCheckedChangeListener(this);

		forgotLink = (TextView) findViewById(ViewIds.user__forgot_userid_password);
		forgotLink.setPaintFlags(forgotLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		forgotLink.setOnClickListener(this);
		// Each link is hidden only when its extra is present with a null value; an absent extra
		// leaves the link visible, and a click on it then opens nothing.
		forgotLink.setVisibility(isMissingParcelableExtra("forgot_password") ? View.GONE : View.VISIBLE);

		privacyLink = (TextView) findViewById(ViewIds.user__privacy_policy);
		privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		privacyLink.setOnClickListener(this);
		privacyLink.setVisibility(isMissingParcelableExtra("privacy_policy_url") ? View.GONE : View.VISIBLE);

		helpLink = (TextView) findViewById(ViewIds.user__help);
		helpLink.setPaintFlags(helpLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		helpLink.setOnClickListener(this);
		helpLink.setVisibility(isMissingParcelableExtra("help_url") ? View.GONE : View.VISIBLE);

		// finish does not stop onCreate, so the lines below still run even when no user is logged
		// in.
		finishIfLoggedOut();

		userName = userSession.getLoggedInUserId();
		// Stays hidden until AccountLoadTask supplies the name through showVerificationMessage.
		scrollView.setVisibility(View.GONE);

		// The null savedInstanceState check stops a recreated activity from adding a second
		// fingerprint dialog, since the fragment manager restores the earlier one.
		if (savedInstanceState == null &&
				LoginManager.instance.getFingerprintManager().isAvailable() &&
				getIntent().getBooleanExtra("withFingerprint", false)) {
			int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
			if (permissionState == PackageManager.PERMISSION_GRANTED) {
				showFingerprintDialog();
				setKeyboardVisible(false);
			} else {
				// Request code 99 is matched in onActivityResult.
				startActivityForResult(AccountPermissionActivity.createBuilder(this)
						.setTitle(getTitle().toString())
						.build(), 99);
			}
		} else {
			setKeyboardVisible(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Started on every resume, so returning to the screen reloads the name.
		loadTask = new AccountLoadTask(this).execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 99:
			// Result of the account permission request
			if (resultCode == RESULT_OK) {
				// The dialog is not shown here; showing it is deferred to onResumeFragments.
				fingerprintPending = true;
			} else {
				setKeyboardVisible(true);
			}
			return;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		if (fingerprintPending) {
			fingerprintPending = false;
			showFingerprintDialog();
			setKeyboardVisible(false);
		}
	}

	private void showFingerprintDialog() {
		FingerprintDialogFragment.newBuilder(this)
				.setMessage(getIntent().getStringExtra("message"))
				.build()
				.show(getSupportFragmentManager(), "fingerprint");
	}

	final void showVerificationMessage(String displayName) {
		// The name is inserted into a resource string that is then parsed as HTML.
		nameView.setText(Html.fromHtml(getString(UserResourceIds.user__verification_user, displayName)));
		scrollView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		Intent launchIntent = null;
		final Bundle extras = getIntent().getExtras();

		if (v.getId() == ViewIds.user__confirm) {
			// Unchecking the box first masks the password again before login begins.
			showPasswordBox.setChecked(false);
			loginWithPassword(userName, passwordField.getText().toString());
		} else if (v.getId() == ViewIds.user__forgot_userid_password) {
			// getParcelable gives null when the key is absent or holds null, so in that case the
			// click does nothing.
			launchIntent = extras != null ? (Intent) extras.getParcelable("forgot_password") : null;
		} else if (v.getId() == ViewIds.user__help) {
			launchIntent = extras != null ? (Intent) extras.getParcelable("help_url") : null;
		} else if (v.getId() == ViewIds.user__privacy_policy) {
			launchIntent = extras != null ? (Intent) extras.getParcelable("privacy_policy_url") : null;
		}

		if (launchIntent != null) {
			UiUtils.launchIntent(this, launchIntent);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == ViewIds.user__show_password) {
			passwordField.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
			passwordField.setSelection(passwordField.getText().length());
		}
	}

	@Override
	public void onSuccess(Void result) {
		finishWithResult(RESULT_OK);
	}

	private void finishWithResult(int resultCode) {
		hideProgress();
		setResult(resultCode);
		finish();
	}

	private void setKeyboardVisible(boolean visible) {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible) {
			passwordField.requestFocus();
			manager.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
		} else {
			manager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
		}
	}

	private boolean isMissingParcelableExtra(String name) {
		// Example: with no "help_url" extra the result is false and the link is shown; with
		// "help_url" put as null the result is true and the link is hidden.
		return getIntent().hasExtra(name) &&
				getIntent().getExtras().getParcelable(name) == null;
	}

	@Override
	public void onAuthenticated() {
		finishWithResult(RESULT_OK);
	}

	@Override
	public void onAuthCancelled() {
		finishWithResult(RESULT_CANCELED);
	}

	@Override
	public void onPasswordRequested() {
		// The activity stays open, so the user can continue with the password form.
		passwordField.requestFocus();
		setKeyboardVisible(true);
	}

	@Override
	public void onFingerprintError(Exception error) {
		// The error is shown in a dialog, and the activity stays open for password entry.
		showErrorDialog(AuthHelper.getErrorMessage(this, error));
	}
}

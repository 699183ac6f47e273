/*
 * Sets up the password login screen: it wires the user id and password fields, the show-password
 * box, the links and the privacy change notice, then fetches the privacy policy file on a request
 * queue that lives only as long as the activity. A login tap first makes sure the accounts
 * permission is granted, because logging in stores the account. Without the permission it runs
 * AccountPermissionActivity and logs in only when that returns RESULT_OK. The fields are read only
 * when login() runs, so a login after the permission screen uses whatever the fields hold at that
 * moment.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.volley.RequestQueue;

import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.UserUtils;
import jp.co.valvilio.sdtd.user.ViewIds;

/**
 * Login with user id and password. Built by {@link PasswordLoginIntentBuilder}; the links
 * (forgot password, registration, help, privacy policy) start the Intents in its extras, and a
 * link is hidden when its extra is present with a null value. Finishes with RESULT_OK after a
 * successful login.
 */
public class PasswordLoginActivity extends BaseLoginActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText userIdField;
	private EditText passwordField;
	/**
	 * Unchecked before each login, so the password is masked again whenever a login starts.
	 */
	private CheckBox showPasswordBox;

	/**
	 * Owned by this activity: created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateMainView(LayoutIds.user__passwordlogin_main_view);
		setTitle(UserResourceIds.user__login);

		userIdField = (EditText) findViewById(ViewIds.user__userid);
		passwordField = (EditText) findViewById(ViewIds.user__password);
		findViewById(ViewIds.user__login).setOnClickListener(this);

		showPasswordBox = (CheckBox) findViewById(ViewIds.user__show_password);
		showPasswordBox.setOnCheckedChangeListener(this);

		// The second argument is the extra key that the inherited setUpLink looks up in the
		// starting Intent.
		setUpLink(ViewIds.user__register, "registration_url");
		setUpLink(ViewIds.user__forgot_userid_password, "forgot_password");
		setUpLink(ViewIds.user__help, "help_url");
		setUpLink(ViewIds.user__privacy_policy, "privacy_policy_url");

		setUpPrivacyChange(ViewIds.user__privacy_change_label, ViewIds.user__privacy_change_revise);

		// One privacy policy request per onCreate; its result and its error each go to a listener
		// holding this activity.
		requestQueue = UserUtils.createRequestQueue(this);
		new PrivacyPolicyRequest(new PrivacyPolicyListener2(this), new PrivacyPolicyErrorListener(this))
				.addToQueue(requestQueue);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads, which would otherwise keep running after the
		// activity is gone.
		requestQueue.stop();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.user__login) {
			// Unchecking fires onCheckedChanged, which puts the masking transformation back before
			// the login runs.
			showPasswordBox.setChecked(false);
			// Logging in stores the account, which needs the accounts permission.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
				login();
			} else {
				// Request code 99 is what onActivityResult matches; passing the title keeps the
				// permission screen's title the same as this one.
				startActivityForResult(AccountPermissionActivity.createBuilder(this)
						.setTitle(getTitle().toString())
						.build(), 99);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes are left to the base class.
		if (requestCode != 99) {
			super.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == RESULT_OK) {
			// The permission was granted on the permission screen, so the login the user asked for
			// goes ahead.
			login();
		} else if (resultCode == 100) {
			// Denied for good: only the app settings can grant it now.
			Snackbar.make(findViewById(android.R.id.content), UserResourceIds.user__permission_message_denied, Snackbar.LENGTH_LONG)
					.setAction(UserResourceIds.user__permission_settings, new PasswordLoginClickListener(this))
					.show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == ViewIds.user__show_password) {
			// A null transformation shows the password as plain text; a new
			// PasswordTransformationMethod masks it again.
			passwordField.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
			// Swapping the transformation resets the text, so the cursor is put back after the
			// last character.
			passwordField.setSelection(passwordField.getText().length());
		}
	}

	/**
	 * Opens the system settings screen of this app.
	 */
	final void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", getPackageName(), null));
		// A device with no settings activity for this intent only logs the failure instead of
		// crashing.
		UiUtils.launchIntent(this, intent);
	}

	private void login() {
		// The raw, untrimmed field text is handed to the inherited loginWithPassword.
		loginWithPassword(userIdField.getText().toString(), passwordField.getText().toString());
	}
}

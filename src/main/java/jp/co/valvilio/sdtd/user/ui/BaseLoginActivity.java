/*
 * Shared login screen logic: it validates input, starts a single login task through AuthHelper and
 * handles the Callback results, closing the screen with RESULT_OK on success. A non-cancelable
 * progress dialog is created in onStart and dismissed in onStop, so showProgress and hideProgress
 * are meant for use between the two. It also wires underlined links to intents passed as extras.
 * It shows a privacy policy change notice and keeps the last shown one as JSON in shared
 * preferences, so the notice can be restored when a fetch fails.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.tasks.AuthHelper;
import jp.co.valvilio.sdtd.user.tasks.Callback;
import jp.co.valvilio.sdtd.user.LoginManager;

public abstract class BaseLoginActivity extends BaseActivity implements Callback<Void> {

	/**
	 * At most one login is tracked; starting another one or stopping the activity cancels the
	 * current one.
	 */
	private AsyncTask<?, ?, ?> loginTask;

	private ProgressDialog progressDialog;

	private TextView privacyChangeLabel;
	private TextView privacyChangeRevise;

	@Override
	protected void onStart() {
		super.onStart();

		// Created on each start because onStop dismisses it; setCancelable(false) stops the back
		// button from closing it while a login runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
	}

	@Override
	public void onStop() {
		super.onStop();

		// A task that is still running is cancelled and dropped when the screen stops.
		if (loginTask != null) {
			loginTask.cancel(true);
		}
		loginTask = null;

		progressDialog.dismiss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final boolean handled;

		switch (item.getItemId()) {
		// The up button closes this screen without setting a result.
		case android.R.id.home:
			finish();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	/**
	 * The user ID is checked before the password, so when both are empty only the missing user
	 * name is reported; this activity is passed as the callback.
	 */
	protected final void loginWithPassword(String userId, String password) {
		if (TextUtils.isEmpty(userId)) {
			showErrorDialog(getString(UserResourceIds.user__error_missing_username));
		} else if (TextUtils.isEmpty(password)) {
			showErrorDialog(getString(UserResourceIds.user__error_missing_password));
		} else {
			if (loginTask != null) {
				loginTask.cancel(true);
			}
			showProgress(UserResourceIds.user__progress_login);
			loginTask = AuthHelper.login(this, userId, password, this);
		}
	}

	protected final void loginWithUserName(String userId) {
		if (TextUtils.isEmpty(userId)) {
			showErrorDialog(getString(UserResourceIds.user__error_missing_username));
		} else {
			if (loginTask != null) {
				loginTask.cancel(true);
			}
			showProgress(UserResourceIds.user__progress_login);
			// Same as loginWithPassword, except that no password is checked and null is passed to
			// AuthHelper instead.
			loginTask = AuthHelper.login(this, userId, null, this);
		}
	}

	/**
	 * Closes with RESULT_CANCELED when no user is logged in; code after the call still runs,
	 * because finish only schedules the close.
	 */
	protected void finishIfLoggedOut() {
		if (!LoginManager.instance.getLoginService().isLoggedIn()) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onSuccess(Void result) {
		hideProgress();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onError(Exception ex) {
		hideProgress();
		// Every error is logged as a warning; when AuthHelper.handleError returns false, the error
		// is logged again at error level.
		Log.w("BaseLoginActivity", "AuthException: " + ex.getMessage(), ex);
		if (!AuthHelper.handleError(this, ex)) {
			Log.e("BaseLoginActivity", "Unresolveable authentication error", ex);
		}
	}

	protected void showErrorDialog(String message) {
		MessageDialogFragment.newInstance(getString(UserResourceIds.user__error_title), message)
				.show(getSupportFragmentManager(), "login.error");
	}

	protected void showProgress(int messageId) {
		progressDialog.setMessage(getString(messageId));
		progressDialog.show();
	}

	protected void hideProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void broadcastAction(String action) {
		Intent intent = new Intent(action);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
	}

	/**
	 * The result is stored as JSON under one key, so each save replaces the previous one.
	 */
	protected void savePrivacyPolicy(PrivacyPolicyResult privacyPolicy) {
		SharedPreferences preferences = getSharedPreferences("PrivacyPolicy", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		Gson gson = new Gson();
		editor.putString("PrivacyPolicyResult", gson.toJson(privacyPolicy));
		editor.apply();
	}

	/**
	 * Callers must allow for a null result; restorePrivacyPolicy checks for it before use.
	 */
	protected PrivacyPolicyResult loadPrivacyPolicy() {
		SharedPreferences preferences = getSharedPreferences("PrivacyPolicy", MODE_PRIVATE);
		Gson gson = new Gson();
		return gson.fromJson(preferences.getString("PrivacyPolicyResult", ""), PrivacyPolicyResult.class);
	}

	/**
	 * Underlines the link, which starts the Intent in the extra; hides it when the extra is present
	 * with a null value.
	 */
	protected final void setUpLink(int viewId, final String extra) {
		TextView link = (TextView) findViewById(viewId);
		link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent is read at click time, so when the extra is absent the click does
				// nothing.
				Intent launchIntent = getIntent().getParcelableExtra(extra);
				if (launchIntent != null) {
					UiUtils.launchIntent(BaseLoginActivity.this, launchIntent);
				}
			}
		});
		// Example: if the extra is absent, the link is visible; if it is present with a null
		// value, the link is GONE; if it holds an intent, the link is visible.
		link.setVisibility(getIntent().hasExtra(extra) && getIntent().getParcelableExtra(extra) == null
				? View.GONE : View.VISIBLE);
	}

	/**
	 * The privacy policy change notice's views; they stay hidden until an active privacy policy is known.
	 */
	protected final void setUpPrivacyChange(int labelId, int reviseId) {
		// Must run before showPrivacyPolicy or restorePrivacyPolicy, which both use these two
		// fields.
		privacyChangeLabel = (TextView) findViewById(labelId);
		privacyChangeRevise = (TextView) findViewById(reviseId);
		privacyChangeRevise.setPaintFlags(privacyChangeRevise.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		privacyChangeLabel.setVisibility(View.GONE);
		privacyChangeRevise.setVisibility(View.GONE);
	}

	/**
	 * Shows the privacy policy change notice; save keeps it for {@link #restorePrivacyPolicy()}.
	 */
	final void showPrivacyPolicy(final PrivacyPolicyResult result, boolean save) {
		// The click listener captures this policy, so the revise link opens the URL of the most
		// recently shown notice.
		final PrivacyPolicy policy = result.getPrivacyPolicy();
		privacyChangeLabel.setText(policy.getLabel());
		privacyChangeRevise.setText(policy.getRevise());
		privacyChangeRevise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiUtils.launchIntent(BaseLoginActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(policy.getUrl())));
			}
		});
		privacyChangeLabel.setVisibility(View.VISIBLE);
		privacyChangeRevise.setVisibility(View.VISIBLE);
		// restorePrivacyPolicy passes false, so a restored notice is not written back to
		// preferences.
		if (save) {
			savePrivacyPolicy(result);
		}
	}

	/**
	 * Shows the last saved notice when the privacy policy could not be fetched.
	 */
	final void restorePrivacyPolicy() {
		PrivacyPolicyResult saved = loadPrivacyPolicy();
		// An inactive saved policy is not shown, matching PrivacyPolicyListener, which shows only
		// active ones.
		if (saved != null && saved.isActive()) {
			showPrivacyPolicy(saved, false);
		}
	}
}

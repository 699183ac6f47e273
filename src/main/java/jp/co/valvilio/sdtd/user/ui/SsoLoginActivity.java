package jp.co.valvilio.sdtd.user.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.android.volley.RequestQueue;

import java.util.List;

import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.UserUtils;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.tasks.AuthHelper;

/**
 * One-tap login with an account already on the device. Built by {@link SsoLoginIntentBuilder}:
 * the newest account is offered on the login button, and "other account" starts the password
 * login from the "loginIntent" extra. With no account on the device (or none readable), the
 * password login is started at once. Finishes with RESULT_OK after a successful login.
 */
public class SsoLoginActivity extends BaseLoginActivity implements View.OnClickListener {

	private static final int REQUEST_PASSWORD_LOGIN = 98;

	/**
	 * Package-private because EllipsizeLayoutListener measures and shortens its label.
	 */
	Button loginButton;

	private AccountInfo account;

	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateMainView(LayoutIds.user__ssologin_main_view);
		setTitle(UserResourceIds.user__login);

		loginButton = (Button) findViewById(ViewIds.user__login);
		loginButton.setOnClickListener(this);
		findViewById(ViewIds.user__login_other_account).setOnClickListener(this);

		setUpLink(ViewIds.user__help, "help_url");
		setUpLink(ViewIds.user__privacy_policy, "privacy_policy_url");

		setUpPrivacyChange(ViewIds.user__login_other_privacy_change_label, ViewIds.user__login_other_privacy_change_revise);

		// Nothing to offer until the accounts are loaded.
		loginButton.setVisibility(View.INVISIBLE);

		requestQueue = UserUtils.createRequestQueue(this);
		new PrivacyPolicyRequest(new PrivacyPolicyListener(this), new SsoLoginErrorListener(this))
				.addToQueue(requestQueue);

		AuthHelper.fetchAccounts(this, new SsoLoginAccountsCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.user__login) {
			if (account != null) {
				loginWithUserName(account.getUserId());
			}
		} else if (v.getId() == ViewIds.user__login_other_account) {
			startPasswordLogin();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PASSWORD_LOGIN) {
			super.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == RESULT_OK || account == null) {
			// Logged in with another account, or there is no account to offer here.
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * Offers the newest account on the login button, or goes to the password login when there is
	 * none.
	 */
	final void onAccountsLoaded(List<AccountInfo> accounts) {
		if (accounts == null || accounts.isEmpty()) {
			startPasswordLogin();
			return;
		}

		account = accounts.get(0);
		final String name = UiUtils.getAccountDisplayName(account);
		loginButton.setText(String.format(getString(UserResourceIds.user__login_as), name));
		loginButton.setVisibility(View.VISIBLE);

		// Shorten the name once the button has its width.
		ViewTreeObserver observer = loginButton.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new EllipsizeLayoutListener(this, observer, name));
	}

	final void onAccountsLoadFailed(Exception e) {
		Log.w("SsoLoginActivity", "Unable to load accounts: " + e.getMessage(), e);
		startPasswordLogin();
	}

	/**
	 * removeOnGlobalLayoutListener exists from API 16; older versions have only the deprecated
	 * removeGlobalOnLayoutListener.
	 */
	@SuppressWarnings("deprecation")
	static void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			observer.removeOnGlobalLayoutListener(listener);
		} else {
			observer.removeGlobalOnLayoutListener(listener);
		}
	}

	private void startPasswordLogin() {
		Intent loginIntent = getIntent().getParcelableExtra("loginIntent");
		if (loginIntent != null) {
			startActivityForResult(loginIntent, REQUEST_PASSWORD_LOGIN);
		}
	}
}

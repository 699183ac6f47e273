/*
 * Forwards the result of loading the account list to SsoLoginActivity: the list on success and the
 * exception on failure, with no handling of its own.
 */
package jp.co.valvilio.sdtd.user.ui;

import java.util.List;

import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.tasks.Callback;

class SsoLoginAccountsCallback implements Callback<List<AccountInfo>> {

	final SsoLoginActivity activity;

	SsoLoginAccountsCallback(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<AccountInfo> result) {
		activity.onAccountsLoaded(result);
	}

	@Override
	public void onError(Exception e) {
		activity.onAccountsLoadFailed(e);
	}
}

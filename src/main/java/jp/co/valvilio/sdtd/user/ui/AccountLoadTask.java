/*
 * Loads the signed-in user's first and last name off the main thread, so VerificationActivity can
 * name the user it asks to verify. The activity's progress dialog is shown before the load and
 * hidden after it. When the lookup throws AuthException, the plain user name is shown instead of a
 * display name.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.os.AsyncTask;

import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.UserFieldNames;

class AccountLoadTask extends AsyncTask<Void, Void, AccountInfo> {

	final VerificationActivity activity;

	AccountLoadTask(VerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress(UserResourceIds.user__progress_general);
	}

	@Override
	protected AccountInfo doInBackground(Void... params) {
		// Stays null when getInfo2 throws AuthException, and onPostExecute reads null as a signal
		// to fall back to the user name.
		AccountInfo info = null;
		try {
			HashSet<String> fields = new HashSet<>(Arrays.asList(
					UserFieldNames.firstName, UserFieldNames.lastName));
			info = activity.accountRepository.getInfo2(activity.userName, fields);
		} catch (AuthException ex) {
			// Eat the exception
		}
		return info;
	}

	@Override
	protected void onPostExecute(AccountInfo result) {
		super.onPostExecute(result);
		activity.hideProgress();

		String accountId = activity.userName;
		// Example: with a null result and userName "u1", the verification message shows "u1".
		String accountName = result != null ? UiUtils.getAccountDisplayName(result) : accountId;

		activity.showVerificationMessage(accountName);
	}
}

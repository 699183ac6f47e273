/*
 * Fetches account info on a background thread and reports it on the main thread. doInBackground
 * asks the account service for accounts with the name and email attributes and keeps any exception
 * in a field. onPostExecute then passes either the list to onSuccess or the stored exception to
 * onError.
 */
package jp.co.valvilio.sdtd.user.tasks;

import android.os.AsyncTask;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.account.UserFieldNames;

/**
 * Fetches the accounts from the account service.
 */
final class FetchAccountsTask extends AsyncTask<Void, Void, List<AccountInfo>> {

    final AccountService accountService;
    final Callback<List<AccountInfo>> callback;

    Exception exception;

    FetchAccountsTask(AccountService accountService, Callback<List<AccountInfo>> callback) {
        this.accountService = accountService;
        this.callback = callback;
    }

    @Override
    protected List<AccountInfo> doInBackground(Void... arg0) {
        List<AccountInfo> info = null;
        try {
            // Requests only the name and email fields for each account.
            Set<String> attributes = new HashSet<>(Arrays.asList(UserFieldNames.KEY_NAME, UserFieldNames.KEY_EMAIL));
            info = accountService.getAccounts2(attributes);
        } catch (Exception e) {
            // On failure info stays null; onPostExecute checks the stored exception, not the null
            // result, to choose between onError and onSuccess.
            exception = e;
        }
        return info;
    }

    @Override
    protected void onPostExecute(List<AccountInfo> info) {
        if (exception == null) {
            callback.onSuccess(info);
        } else {
            callback.onError(exception);
        }
    }
}

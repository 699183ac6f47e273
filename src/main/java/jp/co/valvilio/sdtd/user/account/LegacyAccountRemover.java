/*
 * Removes an account with the older Boolean-returning AccountManager.removeAccount, blocking on
 * the future for the authenticator's answer. FederatedAccountService uses it below API 22 and
 * turns a false answer into an AuthException.
 */
package jp.co.valvilio.sdtd.user.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

class LegacyAccountRemover implements AccountRemover {
    @Override
    public boolean removeAccount(Account account, AccountManager am, Context ctx) throws AuthenticatorException, OperationCanceledException, IOException {
        AccountManagerFuture<Boolean> future = am.removeAccount(account, null, null);
        return future.getResult();
    }
}

/*
 * Strategy for deleting an account through AccountManager. FederatedAccountService picks
 * LegacyAccountRemover or ModernAccountRemover once by API level, and a false result makes
 * deleteAccount throw.
 */
package jp.co.valvilio.sdtd.user.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

interface AccountRemover {
    boolean removeAccount(Account account, AccountManager am, Context context) throws AuthenticatorException, OperationCanceledException, IOException;
}

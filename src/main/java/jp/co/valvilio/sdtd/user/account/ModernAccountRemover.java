/*
 * Removes an account with the API 22 removeAccount variant that returns a Bundle, blocking on the
 * future. A true boolean result means the account was removed. Otherwise, an intent in the result
 * is launched from the given context and the call still reports success; only a result with
 * neither counts as failure.
 */
package jp.co.valvilio.sdtd.user.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.io.IOException;

class ModernAccountRemover implements AccountRemover {
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public boolean removeAccount(Account account, AccountManager am, Context ctx) throws AuthenticatorException, OperationCanceledException, IOException {
        boolean success = true;
        AccountManagerFuture<Bundle> future = am.removeAccount(account, null, null, null);
        Bundle result = future.getResult();
        if (result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
            success = true;
        } else {
            Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null) {
                // startActivity returns without waiting, so the account may still exist when true
                // is returned.
                ctx.startActivity(intent);
            } else {
                success = false;
            }
        }
        return success;
    }
}

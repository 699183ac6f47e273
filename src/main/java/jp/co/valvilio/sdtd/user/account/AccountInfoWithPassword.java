/*
 * Adds the password read back from the authenticator to AccountInfo.
 * FederatedAccountService.fetchAccountInfo builds it, and login, isLoggedIn2 and getPassword check
 * whether that password is null.
 */
package jp.co.valvilio.sdtd.user.account;

import android.support.annotation.Nullable;

import java.util.Map;

/* package */ class AccountInfoWithPassword extends AccountInfo {
    final String password;

    public AccountInfoWithPassword(String userId, String password,
                                   @Nullable Map<String,String> userFields, long lastModified) {
        super(userId, userFields, lastModified);
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}

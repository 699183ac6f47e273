/*
 * Signals a missing account: handleException maps code 1304 with "not installed", or a "no such
 * account" IllegalArgumentException, to it.
 */
package jp.co.valvilio.sdtd.user.account;

import jp.co.valvilio.sdtd.user.AuthException;

public class AccountNotFoundException extends AuthException {

    public AccountNotFoundException() {
        super("Account does not exist");
    }

    public AccountNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

}

/*
 * AccountUtils.handleException throws this for authenticator error code 1302, with the response
 * exception kept as cause.
 */
package jp.co.valvilio.sdtd.user.account;

import jp.co.valvilio.sdtd.user.AuthException;

public class AccountUnsupportedOperationException extends AuthException {

    public AccountUnsupportedOperationException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}

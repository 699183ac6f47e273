/*
 * AccountUtils.handleException throws this for authenticator error code 1301, keeping the response
 * exception as cause.
 */
package jp.co.valvilio.sdtd.user.account;

import jp.co.valvilio.sdtd.user.AuthException;

public class AccountForbiddenOperationException extends AuthException {

    public AccountForbiddenOperationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}

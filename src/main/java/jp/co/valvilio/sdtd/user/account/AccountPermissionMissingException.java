/*
 * FederatedAccountService.checkPermission throws this when GET_ACCOUNTS is denied, putting the
 * permission name into the message and a field.
 */
package jp.co.valvilio.sdtd.user.account;

import jp.co.valvilio.sdtd.user.AuthException;

public class AccountPermissionMissingException extends AuthException {
    private final String permission;

    public AccountPermissionMissingException(String permission) {
        super("Missing permission: " + permission);
        this.permission = permission;
    }
}

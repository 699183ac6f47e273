package jp.co.valvilio.sdtd.user.authenticator;

/**
 * API for callers to verify access rights for the authenticator.
 */
public interface AccessChecker {

    /**
     * Checks if an access to the specified authenticator type is allowed.
     * @param packageName requester package name
     * @param tokenType requested token type
     * @throws AccessException if access is denied
     */
    void checkAccess(String packageName, String tokenType) throws AccessException;
}

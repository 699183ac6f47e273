package jp.co.valvilio.sdtd.user.authenticator;

/**
 * Simple concrete implementation of {@link AccessChecker} interface. Allows all requestors.
 */
class AllowAllAccessChecker implements AccessChecker {

    @Override
    public void checkAccess(String packageName, String tokenType) {
        // do nothing
    }
}

package jp.co.valvilio.sdtd.user;

/**
 * Array resource ids of the user library.
 */
public final class AllowedApplicationIds {

    /**
     * <code>@array/user__allowed_applications</code>
     */
    public static final int user__allowed_applications;

    static {
        // Assigned in a static block, so it is not a compile-time constant and is read at run
        // time.
        user__allowed_applications = 2131623936;
    }
}

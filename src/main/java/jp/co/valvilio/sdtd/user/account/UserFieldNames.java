package jp.co.valvilio.sdtd.user.account;

/**
 * Provides constants for field names of account information.
 */
public class UserFieldNames {

    /**
     * Field name for first name.
     */
    public static String firstName = "_firstName";

    /**
     * Field name for last name.
     */
    public static String lastName = "_lastName";

    /**
     * Field name for the display name.
     */
    public static String KEY_NAME = "_name";

    /**
     * Field name for the email address.
     */
    public static String KEY_EMAIL = "_email";
}

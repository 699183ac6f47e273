/*
 * Mirrors eight R.string entries as public static final int fields under the same names. Going by
 * those names, they are four error messages, the library name and three menu labels, and callers
 * refer to them through this class.
 */
package jp.co.valvilio.sdtd.discover;

public final class DiscoverString {
    public static final int discover_error = R.string.discover_error;
    public static final int discover_error_app_not_installed = R.string.discover_error_app_not_installed;
    public static final int discover_error_general = R.string.discover_error_general;
    public static final int discover_error_no_network = R.string.discover_error_no_network;
    public static final int discover_library_name = R.string.discover_library_name;
    public static final int discover_menu_all = R.string.discover_menu_all;
    public static final int discover_menu_installed_only = R.string.discover_menu_installed_only;
    public static final int discover_menu_non_installed_only = R.string.discover_menu_non_installed_only;
}

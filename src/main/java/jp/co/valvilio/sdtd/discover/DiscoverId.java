/*
 * Mirrors seven R.id entries as public static final int fields under the same names, so callers
 * can refer to these ids through this class without naming R.id.
 */
package jp.co.valvilio.sdtd.discover;

public final class DiscoverId {
    public static final int discover_app_icon = R.id.discover_app_icon;
    public static final int discover_app_name = R.id.discover_app_name;
    public static final int discover_gridview = R.id.discover_gridview;
    public static final int discover_message = R.id.discover_message;
    public static final int discover_new_tag = R.id.discover_new_tag;
    public static final int discover_progress_bar = R.id.discover_progress_bar;
    public static final int discover_section = R.id.discover_section;
}

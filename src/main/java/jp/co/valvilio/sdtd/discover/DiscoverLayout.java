/*
 * Mirrors three R.layout entries as public static final int fields under the same names.
 */
package jp.co.valvilio.sdtd.discover;

public final class DiscoverLayout {
    public static final int discover_app_item = R.layout.discover_app_item;
    public static final int discover_page_fragment = R.layout.discover_page_fragment;
    public static final int discover_section_fragment = R.layout.discover_section_fragment;
}

/*
 * Mirrors two R.drawable entries as public static final int fields under the same names.
 */
package jp.co.valvilio.sdtd.discover;

public final class DiscoverDrawable {
    public static final int discover_icon_loading = R.drawable.discover_icon_loading;
    public static final int discover_tag_new = R.drawable.discover_tag_new;
}

/*
 * Mirrors nine R.dimen entries as public static final int fields under the same names, so callers
 * can reach these values through this class. Going by their names, they cover icon sizes and
 * spacing for the page and section, a minimum section height and two text sizes.
 */
package jp.co.valvilio.sdtd.discover;

public final class DiscoverDimen {
    public static final int discover_page_icon_height = R.dimen.discover_page_icon_height;
    public static final int discover_page_icon_width = R.dimen.discover_page_icon_width;
    public static final int discover_icon_horizontal_spacing = R.dimen.discover_icon_horizontal_spacing;
    public static final int discover_icon_vertical_spacing = R.dimen.discover_icon_vertical_spacing;
    public static final int discover_section_icon_width = R.dimen.discover_section_icon_width;
    public static final int discover_section_icon_height = R.dimen.discover_section_icon_height;
    public static final int discover_section_min_height = R.dimen.discover_section_min_height;
    public static final int discover_text_size_medium = R.dimen.discover_text_size_medium;
    public static final int discover_text_size_small = R.dimen.discover_text_size_small;
}

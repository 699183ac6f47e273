/*
 * Maps each color resource named in its Javadoc to a fixed int id. Most fields are compile-time
 * constants, so javac copies their values straight into any class that reads them, and reading
 * them never initializes ColorIds. The three fields user__disabled, user__green and user__red are
 * blank finals instead. The static initializer gives them their values when ColorIds is first
 * initialized. Because of that split, a change to one of those three values reaches
 * already-compiled callers, while a change to any other value reaches callers only once they are
 * recompiled.
 */
package jp.co.valvilio.sdtd.user;

/**
 * Color resource ids.
 */
public final class ColorIds {

    /**
     * <code>@color/abc_background_cache_hint_selector_material_dark</code>
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558603;

    /**
     * <code>@color/abc_background_cache_hint_selector_material_light</code>
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131558604;

    /**
     * <code>@color/abc_color_highlight_material</code>
     */
    public static final int abc_color_highlight_material = 2131558607;

    /**
     * <code>@color/abc_input_method_navigation_guard</code>
     */
    public static final int abc_input_method_navigation_guard = 2131558458;

    /**
     * <code>@color/abc_primary_text_disable_only_material_dark</code>
     */
    public static final int abc_primary_text_disable_only_material_dark = 2131558610;

    /**
     * <code>@color/abc_primary_text_disable_only_material_light</code>
     */
    public static final int abc_primary_text_disable_only_material_light = 2131558611;

    /**
     * <code>@color/abc_primary_text_material_dark</code>
     */
    public static final int abc_primary_text_material_dark = 2131558612;

    /**
     * <code>@color/abc_primary_text_material_light</code>
     */
    public static final int abc_primary_text_material_light = 2131558613;

    /**
     * <code>@color/abc_search_url_text</code>
     */
    public static final int abc_search_url_text = 2131558614;

    /**
     * <code>@color/abc_search_url_text_normal</code>
     */
    public static final int abc_search_url_text_normal = 2131558459;

    /**
     * <code>@color/abc_search_url_text_pressed</code>
     */
    public static final int abc_search_url_text_pressed = 2131558460;

    /**
     * <code>@color/abc_search_url_text_selected</code>
     */
    public static final int abc_search_url_text_selected = 2131558461;

    /**
     * <code>@color/abc_secondary_text_material_dark</code>
     */
    public static final int abc_secondary_text_material_dark = 2131558615;

    /**
     * <code>@color/abc_secondary_text_material_light</code>
     */
    public static final int abc_secondary_text_material_light = 2131558616;

    /**
     * <code>@color/accent_material_dark</code>
     */
    public static final int accent_material_dark = 2131558463;

    /**
     * <code>@color/accent_material_light</code>
     */
    public static final int accent_material_light = 2131558464;

    /**
     * <code>@color/background_floating_material_dark</code>
     */
    public static final int background_floating_material_dark = 2131558465;

    /**
     * <code>@color/background_floating_material_light</code>
     */
    public static final int background_floating_material_light = 2131558466;

    /**
     * <code>@color/background_material_dark</code>
     */
    public static final int background_material_dark = 2131558467;

    /**
     * <code>@color/background_material_light</code>
     */
    public static final int background_material_light = 2131558468;

    /**
     * <code>@color/bright_foreground_disabled_material_dark</code>
     */
    public static final int bright_foreground_disabled_material_dark = 2131558486;

    /**
     * <code>@color/bright_foreground_disabled_material_light</code>
     */
    public static final int bright_foreground_disabled_material_light = 2131558487;

    /**
     * <code>@color/bright_foreground_inverse_material_dark</code>
     */
    public static final int bright_foreground_inverse_material_dark = 2131558488;

    /**
     * <code>@color/bright_foreground_inverse_material_light</code>
     */
    public static final int bright_foreground_inverse_material_light = 2131558489;

    /**
     * <code>@color/bright_foreground_material_dark</code>
     */
    public static final int bright_foreground_material_dark = 2131558490;

    /**
     * <code>@color/bright_foreground_material_light</code>
     */
    public static final int bright_foreground_material_light = 2131558491;

    /**
     * <code>@color/button_material_dark</code>
     */
    public static final int button_material_dark = 2131558493;

    /**
     * <code>@color/button_material_light</code>
     */
    public static final int button_material_light = 2131558494;

    /**
     * <code>@color/design_fab_shadow_end_color</code>
     */
    public static final int design_fab_shadow_end_color = 2131558517;

    /**
     * <code>@color/design_fab_shadow_mid_color</code>
     */
    public static final int design_fab_shadow_mid_color = 2131558518;

    /**
     * <code>@color/design_fab_shadow_start_color</code>
     */
    public static final int design_fab_shadow_start_color = 2131558519;

    /**
     * <code>@color/design_fab_stroke_end_inner_color</code>
     */
    public static final int design_fab_stroke_end_inner_color = 2131558520;

    /**
     * <code>@color/design_fab_stroke_end_outer_color</code>
     */
    public static final int design_fab_stroke_end_outer_color = 2131558521;

    /**
     * <code>@color/design_fab_stroke_top_inner_color</code>
     */
    public static final int design_fab_stroke_top_inner_color = 2131558522;

    /**
     * <code>@color/design_fab_stroke_top_outer_color</code>
     */
    public static final int design_fab_stroke_top_outer_color = 2131558523;

    /**
     * <code>@color/design_snackbar_background_color</code>
     */
    public static final int design_snackbar_background_color = 2131558524;

    /**
     * <code>@color/design_textinput_error_color_dark</code>
     */
    public static final int design_textinput_error_color_dark = 2131558525;

    /**
     * <code>@color/design_textinput_error_color_light</code>
     */
    public static final int design_textinput_error_color_light = 2131558526;

    /**
     * <code>@color/dim_foreground_disabled_material_dark</code>
     */
    public static final int dim_foreground_disabled_material_dark = 2131558527;

    /**
     * <code>@color/dim_foreground_disabled_material_light</code>
     */
    public static final int dim_foreground_disabled_material_light = 2131558528;

    /**
     * <code>@color/dim_foreground_material_dark</code>
     */
    public static final int dim_foreground_material_dark = 2131558529;

    /**
     * <code>@color/dim_foreground_material_light</code>
     */
    public static final int dim_foreground_material_light = 2131558530;

    /**
     * <code>@color/foreground_material_dark</code>
     */
    public static final int foreground_material_dark = 2131558544;

    /**
     * <code>@color/foreground_material_light</code>
     */
    public static final int foreground_material_light = 2131558545;

    /**
     * <code>@color/highlighted_text_material_dark</code>
     */
    public static final int highlighted_text_material_dark = 2131558548;

    /**
     * <code>@color/highlighted_text_material_light</code>
     */
    public static final int highlighted_text_material_light = 2131558549;

    /**
     * <code>@color/material_blue_grey_800</code>
     */
    public static final int material_blue_grey_800 = 2131558552;

    /**
     * <code>@color/material_blue_grey_900</code>
     */
    public static final int material_blue_grey_900 = 2131558553;

    /**
     * <code>@color/material_blue_grey_950</code>
     */
    public static final int material_blue_grey_950 = 2131558554;

    /**
     * <code>@color/material_deep_teal_200</code>
     */
    public static final int material_deep_teal_200 = 2131558555;

    /**
     * <code>@color/material_deep_teal_500</code>
     */
    public static final int material_deep_teal_500 = 2131558556;

    /**
     * <code>@color/material_grey_100</code>
     */
    public static final int material_grey_100 = 2131558557;

    /**
     * <code>@color/material_grey_300</code>
     */
    public static final int material_grey_300 = 2131558558;

    /**
     * <code>@color/material_grey_50</code>
     */
    public static final int material_grey_50 = 2131558559;

    /**
     * <code>@color/material_grey_600</code>
     */
    public static final int material_grey_600 = 2131558560;

    /**
     * <code>@color/material_grey_800</code>
     */
    public static final int material_grey_800 = 2131558561;

    /**
     * <code>@color/material_grey_850</code>
     */
    public static final int material_grey_850 = 2131558562;

    /**
     * <code>@color/material_grey_900</code>
     */
    public static final int material_grey_900 = 2131558563;

    /**
     * <code>@color/primary_dark_material_dark</code>
     */
    public static final int primary_dark_material_dark = 2131558567;

    /**
     * <code>@color/primary_dark_material_light</code>
     */
    public static final int primary_dark_material_light = 2131558568;

    /**
     * <code>@color/primary_material_dark</code>
     */
    public static final int primary_material_dark = 2131558569;

    /**
     * <code>@color/primary_material_light</code>
     */
    public static final int primary_material_light = 2131558570;

    /**
     * <code>@color/primary_text_default_material_dark</code>
     */
    public static final int primary_text_default_material_dark = 2131558571;

    /**
     * <code>@color/primary_text_default_material_light</code>
     */
    public static final int primary_text_default_material_light = 2131558572;

    /**
     * <code>@color/primary_text_disabled_material_dark</code>
     */
    public static final int primary_text_disabled_material_dark = 2131558573;

    /**
     * <code>@color/primary_text_disabled_material_light</code>
     */
    public static final int primary_text_disabled_material_light = 2131558574;

    /**
     * <code>@color/ripple_material_dark</code>
     */
    public static final int ripple_material_dark = 2131558577;

    /**
     * <code>@color/ripple_material_light</code>
     */
    public static final int ripple_material_light = 2131558578;

    /**
     * <code>@color/secondary_text_default_material_dark</code>
     */
    public static final int secondary_text_default_material_dark = 2131558580;

    /**
     * <code>@color/secondary_text_default_material_light</code>
     */
    public static final int secondary_text_default_material_light = 2131558581;

    /**
     * <code>@color/secondary_text_disabled_material_dark</code>
     */
    public static final int secondary_text_disabled_material_dark = 2131558582;

    /**
     * <code>@color/secondary_text_disabled_material_light</code>
     */
    public static final int secondary_text_disabled_material_light = 2131558583;

    /**
     * <code>@color/switch_thumb_disabled_material_dark</code>
     */
    public static final int switch_thumb_disabled_material_dark = 2131558586;

    /**
     * <code>@color/switch_thumb_disabled_material_light</code>
     */
    public static final int switch_thumb_disabled_material_light = 2131558587;

    /**
     * <code>@color/switch_thumb_material_dark</code>
     */
    public static final int switch_thumb_material_dark = 2131558630;

    /**
     * <code>@color/switch_thumb_material_light</code>
     */
    public static final int switch_thumb_material_light = 2131558631;

    /**
     * <code>@color/switch_thumb_normal_material_dark</code>
     */
    public static final int switch_thumb_normal_material_dark = 2131558588;

    /**
     * <code>@color/switch_thumb_normal_material_light</code>
     */
    public static final int switch_thumb_normal_material_light = 2131558589;

    /**
     * <code>@color/user__dark_grey</code>
     */
    public static final int user__dark_grey = 2131558593;

    /**
     * <code>@color/user__disabled</code>
     */
    public static final int user__disabled;

    /**
     * <code>@color/user__green</code>
     */
    public static final int user__green;

    /**
     * <code>@color/user__red</code>
     */
    public static final int user__red;

    /**
     * <code>@color/user__stroke_gray</code>
     */
    public static final int user__stroke_gray = 2131558597;

    /**
     * <code>@color/user__text_color_black</code>
     */
    public static final int user__text_color_black = 2131558598;

    /**
     * <code>@color/user__white</code>
     */
    public static final int user__white = 2131558599;

    static {
        // A blank static final must be assigned exactly once before the static initializer ends,
        // so dropping this line or repeating it fails to compile. Because it is not a constant
        // expression, user__disabled cannot be a switch case label or an annotation value, unlike
        // user__dark_grey above it. Its value 2131558594 is one more than user__dark_grey
        // (2131558593), which keeps the run of user colors unbroken.
        user__disabled = 2131558594;
        // user__green takes 2131558595, one past user__disabled. The first read of this field
        // initializes ColorIds and runs this whole block, whereas reading a constant such as
        // user__white never touches the class at run time. The assignments run in textual order,
        // but none reads another field, so reordering them changes nothing.
        user__green = 2131558595;
        // user__red takes 2131558596, directly below user__stroke_gray (2131558597). So
        // user__dark_grey through user__white cover 2131558593 to 2131558599, one value each with
        // no gaps or duplicates. Keeping the values distinct matters because two names sharing an
        // int would resolve to the same resource.
        user__red = 2131558596;
    }
}

/*
 * Maps each layout resource named in its Javadoc to an int id. Fields with an initializer are
 * compile-time constants that javac inlines into callers. The seven user__ layouts are blank
 * finals, set once in the static initializer when LayoutIds is first initialized, so only those
 * seven are read through the class at run time and only they can change without recompiling
 * callers. The constant values rise in alphabetical order but skip some numbers, for example from
 * 2130903050 to 2130903052 between abc_alert_dialog_material and abc_dialog_title_material.
 */
package jp.co.valvilio.sdtd.user;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

    /**
     * <code>@layout/abc_action_bar_title_item</code>
     */
    public static final int abc_action_bar_title_item = 2130903040;

    /**
     * <code>@layout/abc_action_bar_up_container</code>
     */
    public static final int abc_action_bar_up_container = 2130903041;

    /**
     * <code>@layout/abc_action_bar_view_list_nav_layout</code>
     */
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;

    /**
     * <code>@layout/abc_action_menu_item_layout</code>
     */
    public static final int abc_action_menu_item_layout = 2130903043;

    /**
     * <code>@layout/abc_action_menu_layout</code>
     */
    public static final int abc_action_menu_layout = 2130903044;

    /**
     * <code>@layout/abc_action_mode_bar</code>
     */
    public static final int abc_action_mode_bar = 2130903045;

    /**
     * <code>@layout/abc_action_mode_close_item_material</code>
     */
    public static final int abc_action_mode_close_item_material = 2130903046;

    /**
     * <code>@layout/abc_activity_chooser_view</code>
     */
    public static final int abc_activity_chooser_view = 2130903047;

    /**
     * <code>@layout/abc_activity_chooser_view_list_item</code>
     */
    public static final int abc_activity_chooser_view_list_item = 2130903048;

    /**
     * <code>@layout/abc_alert_dialog_button_bar_material</code>
     */
    public static final int abc_alert_dialog_button_bar_material = 2130903049;

    /**
     * <code>@layout/abc_alert_dialog_material</code>
     */
    public static final int abc_alert_dialog_material = 2130903050;

    /**
     * <code>@layout/abc_dialog_title_material</code>
     */
    public static final int abc_dialog_title_material = 2130903052;

    /**
     * <code>@layout/abc_expanded_menu_layout</code>
     */
    public static final int abc_expanded_menu_layout = 2130903053;

    /**
     * <code>@layout/abc_list_menu_item_checkbox</code>
     */
    public static final int abc_list_menu_item_checkbox = 2130903054;

    /**
     * <code>@layout/abc_list_menu_item_icon</code>
     */
    public static final int abc_list_menu_item_icon = 2130903055;

    /**
     * <code>@layout/abc_list_menu_item_layout</code>
     */
    public static final int abc_list_menu_item_layout = 2130903056;

    /**
     * <code>@layout/abc_list_menu_item_radio</code>
     */
    public static final int abc_list_menu_item_radio = 2130903057;

    /**
     * <code>@layout/abc_popup_menu_item_layout</code>
     */
    public static final int abc_popup_menu_item_layout = 2130903059;

    /**
     * <code>@layout/abc_screen_content_include</code>
     */
    public static final int abc_screen_content_include = 2130903060;

    /**
     * <code>@layout/abc_screen_simple</code>
     */
    public static final int abc_screen_simple = 2130903061;

    /**
     * <code>@layout/abc_screen_simple_overlay_action_mode</code>
     */
    public static final int abc_screen_simple_overlay_action_mode = 2130903062;

    /**
     * <code>@layout/abc_screen_toolbar</code>
     */
    public static final int abc_screen_toolbar = 2130903063;

    /**
     * <code>@layout/abc_search_dropdown_item_icons_2line</code>
     */
    public static final int abc_search_dropdown_item_icons_2line = 2130903064;

    /**
     * <code>@layout/abc_search_view</code>
     */
    public static final int abc_search_view = 2130903065;

    /**
     * <code>@layout/abc_select_dialog_material</code>
     */
    public static final int abc_select_dialog_material = 2130903066;

    /**
     * <code>@layout/design_bottom_sheet_dialog</code>
     */
    public static final int design_bottom_sheet_dialog = 2130903073;

    /**
     * <code>@layout/design_layout_snackbar</code>
     */
    public static final int design_layout_snackbar = 2130903074;

    /**
     * <code>@layout/design_layout_snackbar_include</code>
     */
    public static final int design_layout_snackbar_include = 2130903075;

    /**
     * <code>@layout/design_layout_tab_icon</code>
     */
    public static final int design_layout_tab_icon = 2130903076;

    /**
     * <code>@layout/design_layout_tab_text</code>
     */
    public static final int design_layout_tab_text = 2130903077;

    /**
     * <code>@layout/design_menu_item_action_area</code>
     */
    public static final int design_menu_item_action_area = 2130903078;

    /**
     * <code>@layout/design_navigation_item</code>
     */
    public static final int design_navigation_item = 2130903079;

    /**
     * <code>@layout/design_navigation_item_header</code>
     */
    public static final int design_navigation_item_header = 2130903080;

    /**
     * <code>@layout/design_navigation_item_separator</code>
     */
    public static final int design_navigation_item_separator = 2130903081;

    /**
     * <code>@layout/design_navigation_item_subheader</code>
     */
    public static final int design_navigation_item_subheader = 2130903082;

    /**
     * <code>@layout/design_navigation_menu</code>
     */
    public static final int design_navigation_menu = 2130903083;

    /**
     * <code>@layout/design_navigation_menu_item</code>
     */
    public static final int design_navigation_menu_item = 2130903084;

    /**
     * <code>@layout/notification_media_action</code>
     */
    public static final int notification_media_action = 2130903232;

    /**
     * <code>@layout/notification_media_cancel_action</code>
     */
    public static final int notification_media_cancel_action = 2130903233;

    /**
     * <code>@layout/notification_template_big_media</code>
     */
    public static final int notification_template_big_media = 2130903234;

    /**
     * <code>@layout/notification_template_big_media_narrow</code>
     */
    public static final int notification_template_big_media_narrow = 2130903236;

    /**
     * <code>@layout/notification_template_media</code>
     */
    public static final int notification_template_media = 2130903241;

    /**
     * <code>@layout/notification_template_part_chronometer</code>
     */
    public static final int notification_template_part_chronometer = 2130903243;

    /**
     * <code>@layout/notification_template_part_time</code>
     */
    public static final int notification_template_part_time = 2130903244;

    /**
     * <code>@layout/select_dialog_item_material</code>
     */
    public static final int select_dialog_item_material = 2130903280;

    /**
     * <code>@layout/select_dialog_multichoice_material</code>
     */
    public static final int select_dialog_multichoice_material = 2130903281;

    /**
     * <code>@layout/select_dialog_singlechoice_material</code>
     */
    public static final int select_dialog_singlechoice_material = 2130903282;

    /**
     * <code>@layout/support_simple_spinner_dropdown_item</code>
     */
    public static final int support_simple_spinner_dropdown_item = 2130903285;

    /**
     * <code>@layout/user__base_activity</code>
     */
    public static final int user__base_activity;

    /**
     * <code>@layout/user__fingerprint_dialog</code>
     */
    public static final int user__fingerprint_dialog;

    /**
     * <code>@layout/user__logout_main_view</code>
     */
    public static final int user__logout_main_view;

    /**
     * <code>@layout/user__passwordlogin_main_view</code>
     */
    public static final int user__passwordlogin_main_view;

    /**
     * <code>@layout/user__permission_activity</code>
     */
    public static final int user__permission_activity;

    /**
     * <code>@layout/user__ssologin_main_view</code>
     */
    public static final int user__ssologin_main_view;

    /**
     * <code>@layout/user__verification_main_view</code>
     */
    public static final int user__verification_main_view;

    static {
        // user__base_activity gets 2130903287, two above support_simple_spinner_dropdown_item
        // (2130903285). It is the first of seven consecutive values, 2130903287 to 2130903293,
        // assigned here in the same alphabetical order as the declarations. Each blank final must
        // be assigned exactly once in this block or compilation fails.
        user__base_activity = 2130903287;
        // user__fingerprint_dialog gets 2130903288. Because it is not a constant expression, it
        // cannot appear as a switch case label or annotation argument, so comparisons against it
        // have to use if statements.
        user__fingerprint_dialog = 2130903288;
        // user__logout_main_view gets 2130903289. A caller compiled against LayoutIds reads this
        // field at run time, so a new value here reaches that caller without recompiling it,
        // unlike the constant fields above.
        user__logout_main_view = 2130903289;
        // user__passwordlogin_main_view gets 2130903290. The assignments run in textual order on
        // first initialization of LayoutIds, and since none reads another field, reordering these
        // lines leaves every value unchanged.
        user__passwordlogin_main_view = 2130903290;
        // user__permission_activity gets 2130903291. Each value in this run is distinct, and
        // giving two names the same int would make both resolve to the same layout.
        user__permission_activity = 2130903291;
        // user__ssologin_main_view gets 2130903292. Only the first access to one of these seven
        // fields triggers this block to run; reading the inlined constants does not.
        user__ssologin_main_view = 2130903292;
        // user__verification_main_view gets 2130903293, the largest layout id in the class. It
        // closes the run that starts at 2130903287: 2130903293 minus 2130903287 is 6, which
        // matches seven fields with no gap.
        user__verification_main_view = 2130903293;
    }
}

/*
 * Maps each view id resource named in its Javadoc to an int id. Most fields are compile-time
 * constants that javac inlines into callers, so reading them never initializes ViewIds. Twenty-six
 * of the user__ ids are blank finals assigned in the static initializer instead, while user__logo
 * and user__registration_msg keep constant initializers. Together those 28 user__ values cover
 * 2131690430 to 2131690457 exactly once each. Neither the constant values nor the block values
 * rise with alphabetical order, so no value can be inferred from a name's position.
 */
package jp.co.valvilio.sdtd.user;

/**
 * View id resources.
 */
public final class ViewIds {

    /**
     * <code>@id/action0</code>
     */
    public static final int action0 = 2131690316;

    /**
     * <code>@id/action_bar</code>
     */
    public static final int action_bar = 2131689617;

    /**
     * <code>@id/action_bar_activity_content</code>
     */
    public static final int action_bar_activity_content = 2131689472;

    /**
     * <code>@id/action_bar_container</code>
     */
    public static final int action_bar_container = 2131689616;

    /**
     * <code>@id/action_bar_root</code>
     */
    public static final int action_bar_root = 2131689612;

    /**
     * <code>@id/action_bar_spinner</code>
     */
    public static final int action_bar_spinner = 2131689473;

    /**
     * <code>@id/action_bar_subtitle</code>
     */
    public static final int action_bar_subtitle = 2131689583;

    /**
     * <code>@id/action_bar_title</code>
     */
    public static final int action_bar_title = 2131689582;

    /**
     * <code>@id/action_context_bar</code>
     */
    public static final int action_context_bar = 2131689618;

    /**
     * <code>@id/action_divider</code>
     */
    public static final int action_divider = 2131690320;

    /**
     * <code>@id/action_menu_divider</code>
     */
    public static final int action_menu_divider = 2131689474;

    /**
     * <code>@id/action_menu_presenter</code>
     */
    public static final int action_menu_presenter = 2131689475;

    /**
     * <code>@id/action_mode_bar</code>
     */
    public static final int action_mode_bar = 2131689614;

    /**
     * <code>@id/action_mode_bar_stub</code>
     */
    public static final int action_mode_bar_stub = 2131689613;

    /**
     * <code>@id/action_mode_close_button</code>
     */
    public static final int action_mode_close_button = 2131689584;

    /**
     * <code>@id/activity_chooser_view_content</code>
     */
    public static final int activity_chooser_view_content = 2131689585;

    /**
     * <code>@id/alertTitle</code>
     */
    public static final int alertTitle = 2131689605;

    /**
     * <code>@id/always</code>
     */
    public static final int always = 2131689552;

    /**
     * <code>@id/beginning</code>
     */
    public static final int beginning = 2131689548;

    /**
     * <code>@id/bottom</code>
     */
    public static final int bottom = 2131689518;

    /**
     * <code>@id/buttonPanel</code>
     */
    public static final int buttonPanel = 2131689592;

    /**
     * <code>@id/cancel_action</code>
     */
    public static final int cancel_action = 2131690317;

    /**
     * <code>@id/center</code>
     */
    public static final int center = 2131689519;

    /**
     * <code>@id/center_horizontal</code>
     */
    public static final int center_horizontal = 2131689520;

    /**
     * <code>@id/center_vertical</code>
     */
    public static final int center_vertical = 2131689521;

    /**
     * <code>@id/checkbox</code>
     */
    public static final int checkbox = 2131689608;

    /**
     * <code>@id/chronometer</code>
     */
    public static final int chronometer = 2131690325;

    /**
     * <code>@id/clip_horizontal</code>
     */
    public static final int clip_horizontal = 2131689530;

    /**
     * <code>@id/clip_vertical</code>
     */
    public static final int clip_vertical = 2131689531;

    /**
     * <code>@id/collapseActionView</code>
     */
    public static final int collapseActionView = 2131689553;

    /**
     * <code>@id/contentPanel</code>
     */
    public static final int contentPanel = 2131689595;

    /**
     * <code>@id/custom</code>
     */
    public static final int custom = 2131689602;

    /**
     * <code>@id/customPanel</code>
     */
    public static final int customPanel = 2131689601;

    /**
     * <code>@id/decor_content_parent</code>
     */
    public static final int decor_content_parent = 2131689615;

    /**
     * <code>@id/default_activity_button</code>
     */
    public static final int default_activity_button = 2131689588;

    /**
     * <code>@id/design_bottom_sheet</code>
     */
    public static final int design_bottom_sheet = 2131689671;

    /**
     * <code>@id/design_menu_item_action_area</code>
     */
    public static final int design_menu_item_action_area = 2131689678;

    /**
     * <code>@id/design_menu_item_action_area_stub</code>
     */
    public static final int design_menu_item_action_area_stub = 2131689677;

    /**
     * <code>@id/design_menu_item_text</code>
     */
    public static final int design_menu_item_text = 2131689676;

    /**
     * <code>@id/design_navigation_view</code>
     */
    public static final int design_navigation_view = 2131689675;

    /**
     * <code>@id/disableHome</code>
     */
    public static final int disableHome = 2131689499;

    /**
     * <code>@id/edit_query</code>
     */
    public static final int edit_query = 2131689619;

    /**
     * <code>@id/end</code>
     */
    public static final int end = 2131689522;

    /**
     * <code>@id/end_padder</code>
     */
    public static final int end_padder = 2131690334;

    /**
     * <code>@id/enterAlways</code>
     */
    public static final int enterAlways = 2131689505;

    /**
     * <code>@id/enterAlwaysCollapsed</code>
     */
    public static final int enterAlwaysCollapsed = 2131689506;

    /**
     * <code>@id/exitUntilCollapsed</code>
     */
    public static final int exitUntilCollapsed = 2131689507;

    /**
     * <code>@id/expand_activities_button</code>
     */
    public static final int expand_activities_button = 2131689586;

    /**
     * <code>@id/expanded_menu</code>
     */
    public static final int expanded_menu = 2131689607;

    /**
     * <code>@id/fill</code>
     */
    public static final int fill = 2131689532;

    /**
     * <code>@id/fill_horizontal</code>
     */
    public static final int fill_horizontal = 2131689533;

    /**
     * <code>@id/fill_vertical</code>
     */
    public static final int fill_vertical = 2131689523;

    /**
     * <code>@id/fixed</code>
     */
    public static final int fixed = 2131689577;

    /**
     * <code>@id/home</code>
     */
    public static final int home = 2131689476;

    /**
     * <code>@id/homeAsUp</code>
     */
    public static final int homeAsUp = 2131689500;

    /**
     * <code>@id/icon</code>
     */
    public static final int icon = 2131689590;

    /**
     * <code>@id/ifRoom</code>
     */
    public static final int ifRoom = 2131689554;

    /**
     * <code>@id/image</code>
     */
    public static final int image = 2131689587;

    /**
     * <code>@id/info</code>
     */
    public static final int info = 2131690326;

    /**
     * <code>@id/item_touch_helper_previous_elevation</code>
     */
    public static final int item_touch_helper_previous_elevation = 2131689477;

    /**
     * <code>@id/left</code>
     */
    public static final int left = 2131689524;

    /**
     * <code>@id/line1</code>
     */
    public static final int line1 = 2131690331;

    /**
     * <code>@id/line3</code>
     */
    public static final int line3 = 2131690332;

    /**
     * <code>@id/listMode</code>
     */
    public static final int listMode = 2131689496;

    /**
     * <code>@id/list_item</code>
     */
    public static final int list_item = 2131689589;

    /**
     * <code>@id/media_actions</code>
     */
    public static final int media_actions = 2131690319;

    /**
     * <code>@id/middle</code>
     */
    public static final int middle = 2131689549;

    /**
     * <code>@id/mini</code>
     */
    public static final int mini = 2131689534;

    /**
     * <code>@id/multiply</code>
     */
    public static final int multiply = 2131689511;

    /**
     * <code>@id/navigation_header_container</code>
     */
    public static final int navigation_header_container = 2131689674;

    /**
     * <code>@id/never</code>
     */
    public static final int never = 2131689555;

    /**
     * <code>@id/none</code>
     */
    public static final int none = 2131689495;

    /**
     * <code>@id/normal</code>
     */
    public static final int normal = 2131689497;

    /**
     * <code>@id/parallax</code>
     */
    public static final int parallax = 2131689528;

    /**
     * <code>@id/parentPanel</code>
     */
    public static final int parentPanel = 2131689594;

    /**
     * <code>@id/pin</code>
     */
    public static final int pin = 2131689529;

    /**
     * <code>@id/progress_circular</code>
     */
    public static final int progress_circular = 2131689478;

    /**
     * <code>@id/progress_horizontal</code>
     */
    public static final int progress_horizontal = 2131689479;

    /**
     * <code>@id/radio</code>
     */
    public static final int radio = 2131689610;

    /**
     * <code>@id/right</code>
     */
    public static final int right = 2131689525;

    /**
     * <code>@id/screen</code>
     */
    public static final int screen = 2131689512;

    /**
     * <code>@id/scroll</code>
     */
    public static final int scroll = 2131689508;

    /**
     * <code>@id/scrollIndicatorDown</code>
     */
    public static final int scrollIndicatorDown = 2131689600;

    /**
     * <code>@id/scrollIndicatorUp</code>
     */
    public static final int scrollIndicatorUp = 2131689596;

    /**
     * <code>@id/scrollView</code>
     */
    public static final int scrollView = 2131689597;

    /**
     * <code>@id/scrollable</code>
     */
    public static final int scrollable = 2131689578;

    /**
     * <code>@id/search_badge</code>
     */
    public static final int search_badge = 2131689621;

    /**
     * <code>@id/search_bar</code>
     */
    public static final int search_bar = 2131689620;

    /**
     * <code>@id/search_button</code>
     */
    public static final int search_button = 2131689622;

    /**
     * <code>@id/search_close_btn</code>
     */
    public static final int search_close_btn = 2131689627;

    /**
     * <code>@id/search_edit_frame</code>
     */
    public static final int search_edit_frame = 2131689623;

    /**
     * <code>@id/search_go_btn</code>
     */
    public static final int search_go_btn = 2131689629;

    /**
     * <code>@id/search_mag_icon</code>
     */
    public static final int search_mag_icon = 2131689624;

    /**
     * <code>@id/search_plate</code>
     */
    public static final int search_plate = 2131689625;

    /**
     * <code>@id/search_src_text</code>
     */
    public static final int search_src_text = 2131689626;

    /**
     * <code>@id/search_voice_btn</code>
     */
    public static final int search_voice_btn = 2131689630;

    /**
     * <code>@id/select_dialog_listview</code>
     */
    public static final int select_dialog_listview = 2131689631;

    /**
     * <code>@id/shortcut</code>
     */
    public static final int shortcut = 2131689609;

    /**
     * <code>@id/showCustom</code>
     */
    public static final int showCustom = 2131689501;

    /**
     * <code>@id/showHome</code>
     */
    public static final int showHome = 2131689502;

    /**
     * <code>@id/showTitle</code>
     */
    public static final int showTitle = 2131689503;

    /**
     * <code>@id/snackbar_action</code>
     */
    public static final int snackbar_action = 2131689673;

    /**
     * <code>@id/snackbar_text</code>
     */
    public static final int snackbar_text = 2131689672;

    /**
     * <code>@id/snap</code>
     */
    public static final int snap = 2131689509;

    /**
     * <code>@id/spacer</code>
     */
    public static final int spacer = 2131689593;

    /**
     * <code>@id/split_action_bar</code>
     */
    public static final int split_action_bar = 2131689480;

    /**
     * <code>@id/src_atop</code>
     */
    public static final int src_atop = 2131689513;

    /**
     * <code>@id/src_in</code>
     */
    public static final int src_in = 2131689514;

    /**
     * <code>@id/src_over</code>
     */
    public static final int src_over = 2131689515;

    /**
     * <code>@id/start</code>
     */
    public static final int start = 2131689526;

    /**
     * <code>@id/status_bar_latest_event_content</code>
     */
    public static final int status_bar_latest_event_content = 2131690318;

    /**
     * <code>@id/submit_area</code>
     */
    public static final int submit_area = 2131689628;

    /**
     * <code>@id/tabMode</code>
     */
    public static final int tabMode = 2131689498;

    /**
     * <code>@id/text</code>
     */
    public static final int text = 2131690333;

    /**
     * <code>@id/text2</code>
     */
    public static final int text2 = 2131689543;

    /**
     * <code>@id/textSpacerNoButtons</code>
     */
    public static final int textSpacerNoButtons = 2131689599;

    /**
     * <code>@id/time</code>
     */
    public static final int time = 2131690324;

    /**
     * <code>@id/title</code>
     */
    public static final int title = 2131689591;

    /**
     * <code>@id/title_template</code>
     */
    public static final int title_template = 2131689604;

    /**
     * <code>@id/top</code>
     */
    public static final int top = 2131689527;

    /**
     * <code>@id/topPanel</code>
     */
    public static final int topPanel = 2131689603;

    /**
     * <code>@id/up</code>
     */
    public static final int up = 2131689485;

    /**
     * <code>@id/useLogo</code>
     */
    public static final int useLogo = 2131689504;

    /**
     * <code>@id/user__account_management</code>
     */
    public static final int user__account_management;

    /**
     * <code>@id/user__confirm</code>
     */
    public static final int user__confirm;

    /**
     * <code>@id/user__forgot_userid_password</code>
     */
    public static final int user__forgot_userid_password;

    /**
     * <code>@id/user__fp_text</code>
     */
    public static final int user__fp_text;

    /**
     * <code>@id/user__help</code>
     */
    public static final int user__help;

    /**
     * <code>@id/user__login</code>
     */
    public static final int user__login;

    /**
     * <code>@id/user__login_other_account</code>
     */
    public static final int user__login_other_account;

    /**
     * <code>@id/user__login_other_account_label</code>
     */
    public static final int user__login_other_account_label;

    /**
     * <code>@id/user__login_other_privacy_change_label</code>
     */
    public static final int user__login_other_privacy_change_label;

    /**
     * <code>@id/user__login_other_privacy_change_revise</code>
     */
    public static final int user__login_other_privacy_change_revise;

    /**
     * <code>@id/user__logo</code>
     */
    public static final int user__logo = 2131690432;

    /**
     * <code>@id/user__logout</code>
     */
    public static final int user__logout;

    /**
     * <code>@id/user__main_view</code>
     */
    public static final int user__main_view;

    /**
     * <code>@id/user__main_view_stub</code>
     */
    public static final int user__main_view_stub;

    /**
     * <code>@id/user__message</code>
     */
    public static final int user__message;

    /**
     * <code>@id/user__name</code>
     */
    public static final int user__name;

    /**
     * <code>@id/user__password</code>
     */
    public static final int user__password;

    /**
     * <code>@id/user__privacy_change_label</code>
     */
    public static final int user__privacy_change_label;

    /**
     * <code>@id/user__privacy_change_revise</code>
     */
    public static final int user__privacy_change_revise;

    /**
     * <code>@id/user__privacy_policy</code>
     */
    public static final int user__privacy_policy;

    /**
     * <code>@id/user__register</code>
     */
    public static final int user__register;

    /**
     * <code>@id/user__registration_msg</code>
     */
    public static final int user__registration_msg = 2131690450;

    /**
     * <code>@id/user__remove_account</code>
     */
    public static final int user__remove_account;

    /**
     * <code>@id/user__root_layout</code>
     */
    public static final int user__root_layout;

    /**
     * <code>@id/user__scroll_view</code>
     */
    public static final int user__scroll_view;

    /**
     * <code>@id/user__show_password</code>
     */
    public static final int user__show_password;

    /**
     * <code>@id/user__userid</code>
     */
    public static final int user__userid;

    /**
     * <code>@id/user__welcome</code>
     */
    public static final int user__welcome;

    /**
     * <code>@id/view_offset_helper</code>
     */
    public static final int view_offset_helper = 2131689486;

    /**
     * <code>@id/withText</code>
     */
    public static final int withText = 2131689556;

    /**
     * <code>@id/wrap_content</code>
     */
    public static final int wrap_content = 2131689516;

    static {
        // Java requires each blank final to be assigned exactly once before the initializer
        // completes. user__account_management gets 2131690441, between user__remove_account
        // (2131690440) and user__userid (2131690442), not next to its alphabetical neighbors.
        user__account_management = 2131690441;
        // user__confirm gets 2131690457, the highest user__ id, one above user__name (2131690456).
        // As a non-constant field it cannot be a switch case label, so code that dispatches on
        // view ids has to use if comparisons for it.
        user__confirm = 2131690457;
        // user__forgot_userid_password gets 2131690449, one below the constant
        // user__registration_msg (2131690450), which is why 2131690450 never appears in this
        // block.
        user__forgot_userid_password = 2131690449;
        // user__fp_text gets 2131690438, between user__message (2131690437) and user__logout
        // (2131690439). The first read of it initializes ViewIds and runs every assignment here,
        // while reading an inlined constant does not.
        user__fp_text = 2131690438;
        // user__help gets 2131690436, one above user__privacy_policy (2131690435). Changing this
        // value takes effect in already-compiled callers, because they read the field instead of
        // holding a copied constant.
        user__help = 2131690436;
        // user__login gets 2131690445, one above user__show_password (2131690444) and one below
        // user__privacy_change_label (2131690446).
        user__login = 2131690445;
        // user__login_other_account gets 2131690455, one above user__login_other_account_label
        // (2131690454) on the next line. The two lines appear here in alphabetical order, not
        // numeric order.
        user__login_other_account = 2131690455;
        // user__login_other_account_label gets 2131690454, directly after
        // user__login_other_privacy_change_revise (2131690453). None of these assignments reads
        // another field, so their textual order affects nothing but readability.
        user__login_other_account_label = 2131690454;
        // user__login_other_privacy_change_label gets 2131690452, one above user__welcome
        // (2131690451). Together with the next line it mirrors the user__privacy_change_label and
        // user__privacy_change_revise pair, which sits six lower at 2131690446 and 2131690447.
        user__login_other_privacy_change_label = 2131690452;
        // user__login_other_privacy_change_revise gets 2131690453, one above the previous line,
        // matching how user__privacy_change_revise sits one above user__privacy_change_label.
        user__login_other_privacy_change_revise = 2131690453;
        // user__logout gets 2131690439, one below user__remove_account (2131690440). Reusing a
        // value already held by another field would make both names resolve to the same view id.
        user__logout = 2131690439;
        // user__main_view gets 2131690434, one above user__main_view_stub on the next line
        // (2131690433). The lines follow name order, so here the larger value comes first.
        user__main_view = 2131690434;
        // user__main_view_stub gets 2131690433, one above the constant user__logo (2131690432).
        // That constant accounts for the one value missing from this block besides 2131690450.
        user__main_view_stub = 2131690433;
        // user__message gets 2131690437, between user__help (2131690436) and user__fp_text
        // (2131690438). It is not a constant expression, so it cannot be an annotation element
        // value.
        user__message = 2131690437;
        // user__name gets 2131690456, one below user__confirm (2131690457) and one above
        // user__login_other_account (2131690455), near the top of the range.
        user__name = 2131690456;
        // user__password gets 2131690443, one above user__userid (2131690442) and one below
        // user__show_password (2131690444), so these three ids form an unbroken run.
        user__password = 2131690443;
        // user__privacy_change_label gets 2131690446, one above user__login (2131690445).
        user__privacy_change_label = 2131690446;
        // user__privacy_change_revise gets 2131690447, one above the previous line and one below
        // user__register (2131690448).
        user__privacy_change_revise = 2131690447;
        // user__privacy_policy gets 2131690435, one above user__main_view (2131690434) and one
        // below user__help (2131690436).
        user__privacy_policy = 2131690435;
        // user__register gets 2131690448, one below user__forgot_userid_password (2131690449).
        user__register = 2131690448;
        // user__remove_account gets 2131690440, one below user__account_management (2131690441).
        user__remove_account = 2131690440;
        // user__root_layout gets 2131690430, the lowest user__ id, so the 28 user__ values run
        // from here to user__confirm at 2131690457. 2131690457 minus 2131690430 is 27, one step
        // per field with no gaps.
        user__root_layout = 2131690430;
        // user__scroll_view gets 2131690431, one above user__root_layout and one below the
        // constant user__logo (2131690432).
        user__scroll_view = 2131690431;
        // user__show_password gets 2131690444, one above user__password (2131690443).
        user__show_password = 2131690444;
        // user__userid gets 2131690442, one above user__account_management (2131690441).
        user__userid = 2131690442;
        // user__welcome gets 2131690451, one above the constant user__registration_msg
        // (2131690450). This last assignment completes the block; only after it do all 26 blank
        // finals hold their values.
        user__welcome = 2131690451;
    }
}

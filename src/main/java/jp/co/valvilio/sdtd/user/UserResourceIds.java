/*
 * Holds integer identifiers as public static final int fields of a final class, so other code can
 * refer to library resources by name. The class has no methods or state. Each field is a
 * compile-time constant, so the Java compiler copies its value into every class that reads it. A
 * changed value therefore reaches callers only after they are recompiled. The unused warning is
 * suppressed at class level, so fields that nothing reads raise no warning.
 */
package jp.co.valvilio.sdtd.user;

/**
 * <p>
 * Provides information about resources which are contained within the library.
 * </p>
 *
 */
@SuppressWarnings("unused")
public final class UserResourceIds {

    /**
     * This value sits apart from the numeric run that follows, as does user__version. Values are
     * fixed literals, so each must be set on its own rather than counted from a neighbour.
     */
    public static final int user__federated_account_type = 2131231793;

    /**
     * From here to user__welcome_user, skipping user__version, values rise by exactly one per
     * field, and the declarations follow alphabetical order of name. For example user__confirm is
     * one above user__account_management.
     */
    public static final int user__account_management = 2131230803;

    public static final int user__confirm = 2131230804;

    public static final int user__copyright = 2131230805;

    public static final int user__error_account_not_found = 2131230806;

    public static final int user__error_forbidden = 2131230807;

    public static final int user__error_invalid_client = 2131230808;

    public static final int user__error_invalid_credentials = 2131230809;

    public static final int user__error_missing_accounttype = 2131230810;

    public static final int user__error_missing_password = 2131230811;

    public static final int user__error_missing_username = 2131230812;

    public static final int user__error_no_connection = 2131230813;

    public static final int user__error_not_logged_in = 2131230814;

    public static final int user__error_only_one_account_supported = 2131230815;

    public static final int user__error_other = 2131230816;

    public static final int user__error_server_error = 2131230817;

    public static final int user__error_timeout = 2131230818;

    public static final int user__error_title = 2131230819;

    public static final int user__error_unsupported_operation = 2131230820;

    public static final int user__fingerprint_not_recognized = 2131230821;

    public static final int user__fingerprint_recognized = 2131230822;

    public static final int user__fingerprint_title = 2131230823;

    public static final int user__fingerprint_touch = 2131230824;

    public static final int user__forgot_password = 2131230825;

    public static final int user__help = 2131230826;

    public static final int user__login = 2131230827;

    public static final int user__login_as = 2131230828;

    public static final int user__login_as_label = 2131230829;

    public static final int user__login_other_account = 2131230830;

    public static final int user__login_other_account_label = 2131230831;

    public static final int user__logout = 2131230832;

    public static final int user__logout_app_message = 2131230833;

    public static final int user__logout_app_title = 2131230834;

    public static final int user__logout_rakuten_message = 2131230835;

    public static final int user__logout_rakuten_title = 2131230836;

    public static final int user__password = 2131230837;

    public static final int user__password_hint = 2131230838;

    public static final int user__permission_continue = 2131230839;

    public static final int user__permission_message_denied = 2131230840;

    public static final int user__permission_message_rationale = 2131230841;

    public static final int user__permission_settings = 2131230842;

    public static final int user__permission_title = 2131230843;

    public static final int user__privacy_policy = 2131230844;

    public static final int user__progress_general = 2131230845;

    public static final int user__progress_login = 2131230846;

    public static final int user__progress_logout = 2131230847;

    public static final int user__rakuten = 2131230848;

    public static final int user__register = 2131230849;

    public static final int user__registration_message = 2131230850;

    public static final int user__show_password = 2131230851;

    public static final int user__token_label = 2131230852;

    public static final int user__url_logout_help = 2131230853;

    public static final int user__use_password = 2131230854;

    public static final int user__userid_hint = 2131230855;

    public static final int user__verification_user = 2131230856;

    /**
     * Like user__federated_account_type, this value falls outside the consecutive run around it.
     * The next field resumes the run one above user__verification_user.
     */
    public static final int user__version = 2131231794;

    public static final int user__welcome_user = 2131230857;

    /**
     * The abc_ fields form their own run, rising by one from here through
     * abc_toolbar_collapse_description. Every one of their values is lower than any user__ value.
     */
    public static final int abc_action_bar_home_description = 2131230720;

    public static final int abc_action_bar_home_description_format = 2131230721;

    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;

    public static final int abc_action_bar_up_description = 2131230723;

    public static final int abc_action_menu_overflow_description = 2131230724;

    public static final int abc_action_mode_done = 2131230725;

    public static final int abc_activity_chooser_view_see_all = 2131230726;

    public static final int abc_activitychooserview_choose_application = 2131230727;

    public static final int abc_capital_off = 2131230728;

    public static final int abc_capital_on = 2131230729;

    public static final int abc_search_hint = 2131230730;

    public static final int abc_searchview_description_clear = 2131230731;

    public static final int abc_searchview_description_query = 2131230732;

    public static final int abc_searchview_description_search = 2131230733;

    public static final int abc_searchview_description_submit = 2131230734;

    public static final int abc_searchview_description_voice = 2131230735;

    public static final int abc_shareactionprovider_share_with = 2131230736;

    public static final int abc_shareactionprovider_share_with_application = 2131230737;

    public static final int abc_toolbar_collapse_description = 2131230738;

    /**
     * This field and the next two are not consecutive with each other or with the abc_ run. Each
     * value must be kept as written rather than inferred from its position.
     */
    public static final int appbar_scrolling_view_behavior = 2131230940;

    public static final int bottom_sheet_behavior = 2131230947;

    public static final int character_counter_pattern = 2131230961;

    /**
     * Its value lies between the abc_ run and the user__ run, although it is declared after both.
     */
    public static final int status_bar_notification_info_overflow = 2131230760;

    /**
     * These last three version fields are declared in a different order from their values. The
     * first one declared has the highest value, so the declaration order cannot be used to work
     * out the numbers.
     */
    public static final int raemenberinformation__version = 2131231275;

    public static final int raeengine__version = 2131231273;

    public static final int raeidinformation__version = 2131231274;

}

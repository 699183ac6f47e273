/*
 * Lets the feedback screens look up their views and menu items through the module's own package.
 * Each field holds the same int as the app's R.id entry of that name, so a screen can pass it
 * straight to findViewById or compare it with a menu item id. Renaming an id in a layout or menu
 * means renaming the field that copies it here.
 */
package jp.co.valvilio.sdtd.feedback;

import jp.co.valvilio.recipe.R;

/**
 * Aliases for the view and menu item ids that the feedback screens look up.
 */
public final class ResourceIds {
    /**
     * Fields run in alphabetical order of name, with ratingBar before rating_detail because 'B'
     * sorts before '_'. Keep that order when adding one, so a missing alias is easy to spot.
     */
    public static final int device_model_preview = R.id.device_model_preview;
    public static final int feature_detail = R.id.feature_detail;
    public static final int feature_title = R.id.feature_title;
    public static final int feedback1 = R.id.feedback1;
    public static final int feedback2 = R.id.feedback2;
    public static final int feedback3 = R.id.feedback3;
    public static final int field1 = R.id.field1;
    public static final int field1_layout = R.id.field1_layout;
    public static final int field2 = R.id.field2;
    public static final int field2_layout = R.id.field2_layout;
    public static final int field_preview1 = R.id.field_preview1;
    public static final int field_preview2 = R.id.field_preview2;
    public static final int item_send = R.id.item_send;
    public static final int os_version_preview = R.id.os_version_preview;
    public static final int preview_layout = R.id.preview_layout;
    public static final int problem_detail = R.id.problem_detail;
    public static final int ratingBar = R.id.ratingBar;
    public static final int rating_detail = R.id.rating_detail;
    public static final int region_setting_preview = R.id.region_setting_preview;
}

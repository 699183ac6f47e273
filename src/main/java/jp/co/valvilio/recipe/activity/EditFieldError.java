/*
 * Names each recipe field that can fail publishing checks and pairs the view that shows its error
 * with the field's view and a ready-made message. Messages are built once, when the enum is first
 * loaded, from the application instance's resources. The application must therefore exist by then,
 * and later locale changes do not alter the messages.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.R;

enum EditFieldError {
    FOOD_IMAGE_PATH(R.id.recipe_edit_image_error_message, R.id.recipe_food_image_tap_area, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_food_image),
    RECIPE_TITLE(R.id.recipe_edit_title_error_message, R.id.recipe_title_field, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_recipe_title),
    RECIPE_DESCRIPTION(R.id.recipe_edit_description_error_message, R.id.recipe_description_field, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_recipe_description),
    MATERIAL(R.id.recipe_edit_material_error_message, R.id.recipe_material_field, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_material),
    TIME(R.id.recipe_edit_indication_error_message, R.id.recipe_indication_field, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_indication),
    PROCESS(R.id.recipe_edit_recipe_process_error_message, R.id.recipe_process_field, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_recipe_process),
    RECIPE_HISTORY(R.id.recipe_edit_history_error_message, R.id.recipe_history_field, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_recipe_history),
    CATEGORY(R.id.recipe_edit_category_error_message, R.id.recipe_category_field, R.string.recipe_edit_publish_recipe_not_input_error, R.string.recipe_edit_field_recipe_category),
    /**
     * GUIDE_LINE passes its error view id as the field view as well, and it uses a plain message
     * with no field name.
     */
    GUIDE_LINE(R.id.recipe_edit_guide_line_error_message, R.id.recipe_edit_guide_line_error_message, R.string.recipe_edit_publish_recipe_guide_line_error);

    public final int errorMessageViewId;
    /**
     * This field is not final: code can replace a constant's message, and every user of that
     * constant then sees the change.
     */
    public String message;
    public final int fieldViewId;

    private EditFieldError(int errorMessageViewId, int fieldViewId, String message) {
        this.errorMessageViewId = errorMessageViewId;
        this.fieldViewId = fieldViewId;
        this.message = message;
    }

    private EditFieldError(int errorMessageViewId, int fieldViewId, int messageResId) {
        this(errorMessageViewId, fieldViewId, AnalyticsApplication.getInstance().getString(messageResId));
    }

    /**
     * The field name is substituted into the format; with a format like '%s is required' and the
     * field name 'Title', the message becomes 'Title is required'.
     */
    private EditFieldError(int errorMessageViewId, int fieldViewId, int messageFormatResId, int fieldNameResId) {
        this(errorMessageViewId, fieldViewId, AnalyticsApplication.getInstance().getString(messageFormatResId, AnalyticsApplication.getInstance().getString(fieldNameResId)));
    }
}

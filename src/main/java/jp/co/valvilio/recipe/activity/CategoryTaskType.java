/*
 * Names three category tasks: suggesting categories, saving them, and refreshing the list.
 */
package jp.co.valvilio.recipe.activity;

enum CategoryTaskType {
    SUGGEST_CATEGORY,
    SAVE_CATEGORY,
    UPDATE_CATEGORY_LIST
}

/*
 * Names four recipe text fields, with ordinals 0 to 3 in declaration order.
 */
package jp.co.valvilio.recipe.activity;

public enum TextFieldType {
    RECIPE_DESCRIPTION,
    RECIPE_ADVICE,
    RECIPE_HISTORY,
    FOOD_NAME
}

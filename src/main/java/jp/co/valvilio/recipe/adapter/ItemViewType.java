/*
 * Names four kinds of recipe list rows, with HEADER first.
 */
package jp.co.valvilio.recipe.adapter;

enum ItemViewType {
    HEADER,
    COOKING_RECIPE_ITEM,
    RANKING_RECIPE_ITEM,
    STAMPED_RECIPE_ITEM
}

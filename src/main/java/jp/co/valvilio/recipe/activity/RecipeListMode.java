/*
 * Two modes, EDIT and SORT, with no data attached to either.
 */
package jp.co.valvilio.recipe.activity;

enum RecipeListMode {
    EDIT,
    SORT
}

/*
 * Request codes for recipe API calls, each being the ordinal plus 20000: GET_RECIPE is 20000 and
 * DELETE_RECIPE_IMAGE is 20011, so reordering the constants shifts the codes.
 */
package jp.co.valvilio.recipe.activity;

public enum RecipeApiRequest {
    GET_RECIPE,
    DELETE_RECIPE,
    PUBLISH_RECIPE,
    GET_CODE_MASTER,
    SAVE_RECIPE_INDICATION,
    SAVE_RECIPE_COST,
    SAVE_FOOD_IMAGE,
    SAVE_PROCESS_ORDER,
    ADD_PROCESS,
    GET_RECIPE_FOR_PROCESS,
    GET_RECIPE_FOR_PROCESS_SORT,
    DELETE_RECIPE_IMAGE;

    public int getRequestCode() {
        return ordinal() + 20000;
    }
}

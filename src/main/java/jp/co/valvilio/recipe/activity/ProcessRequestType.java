/*
 * Kinds of recipe-step request. DeleteProcessListener passes the ordinal, so declaration order
 * matters.
 */
package jp.co.valvilio.recipe.activity;

enum ProcessRequestType {
    GET_RECIPE_FOR_SAVE_IMAGE,
    GET_RECIPE_FOR_DELETE_IMAGE,
    SAVE_PROCESS,
    SAVE_NEXT_PROCESS,
    DELETE_PROCESS,
    SAVE_IMAGE,
    DELETE_IMAGE,
}

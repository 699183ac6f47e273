package jp.co.valvilio.recipe.activity;

/**
 * Enum for describing the request type when loading menu categories.
 */
enum ListRequestType {
    INIT,
    GET_INIT_PAGE,
    /**
     * Its ordinal is what fetchThemes receives, so reordering constants changes the value sent.
     */
    GET_CATEGORY_THEME_LIST,
    RESET_INIT_PAGE
}

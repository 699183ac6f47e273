/*
 * Maps each screen transition or dialog to a fixed int code, which callers pass to
 * startActivityForResult and compare again when the result returns to onActivityResult.
 */
package jp.co.valvilio.recipe.constants;

/**
 * 画面遷移・ダイアログのリクエストコード
 * Request codes of started activities and dialogs. Each code is unique and fits in the 16 bits
 * that FragmentActivity allows.
 */
public enum ActivityRequest {
    /**
     * Codes count up from 1 in declaration order without gaps, so a new constant takes the next
     * number, 29.
     */
    HOME(1),
    RETRY(2),
    FINISH(3),
    UPDATE(4),
    FORCE_UPDATE(5),
    LOGIN(6),
    LOGOUT(7),
    USER_REGISTRATION(8),
    SHOW_GALLERY(9),
    SEND_TSUKUTTAYO_REPORT(10),
    ADD_FAVORITE_ON_RECIPE_ARTICLE(11),
    RECIPE_EDIT_LIST_RECIPE_EDIT(12),
    EDIT_RECIPE_TITLE_EDIT(13),
    EDIT_RECIPE_FOOD_NAME_EDIT(14),
    EDIT_RECIPE_DESCRIPTION_EDIT(15),
    EDIT_RECIPE_ADVICE_EDIT(16),
    EDIT_RECIPE_HISTORY_EDIT(17),
    EDIT_RECIPE_MATERIAL_EDIT(18),
    EDIT_RECIPE_PROCESS_EDIT(19),
    EDIT_RECIPE_PROCESS_SAVE_IMAGE(20),
    EDIT_RECIPE_CATEGORY_EDIT(21),
    EDIT_RECIPE_TAG_EDIT(22),
    EDIT_RECIPE_SCENE_EDIT(23),
    EDIT_RECIPE_PRODUCT_EDIT(24),
    EDIT_RECIPE_SHOW_GALLERY(25),
    MYPAGE_SETTING_ICON_SAVE_IMAGE(26),
    MYPAGE_SETTING_WALLPAPER_SAVE_IMAGE(27),
    MYPAGE_SETTING_NICKNAME_EDIT(28);

    private final int requestCode;

    ActivityRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Gives the explicit number rather than ordinal(), so reordering the constants leaves every
     * code unchanged.
     */
    public int getRequestCode() {
        return requestCode;
    }
}

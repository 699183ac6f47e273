package jp.co.valvilio.recipe.util;

/**
 * 画像サイズ
 * Image size
 */
public enum ImageSize {

    /**
     * メイン画像
     * Main image
     */
    MAIN(750, 500),

    /**
     * サブ画像
     * Sub image
     **/
    SUB(375, 250);

    /**
     * Both sizes have a 3:2 ratio, and SUB is exactly half of MAIN in each dimension.
     */
    ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * These are package-private so RecipeImageHelper can read them directly.
     */
    int width;

    int height;

}

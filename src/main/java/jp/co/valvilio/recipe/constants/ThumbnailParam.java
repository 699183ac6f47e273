package jp.co.valvilio.recipe.constants;

/**
 * サムネイル画像のサイズ指定
 * Thumbnail sizes: the suffix appended to an image URL asks the image server for that size.
 */
public enum ThumbnailParam {
    RECIPE_FOOD_THUM_57("?thum=57"),
    DAYLICIOUS_THUMBNAIL_51("?thum=51"),
    DAYLICIOUS_THUMBNAIL_52("?thum=52");

    private final String suffix;

    ThumbnailParam(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}

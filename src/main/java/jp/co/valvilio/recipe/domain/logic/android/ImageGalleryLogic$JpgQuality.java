package jp.co.valvilio.recipe.domain.logic.android;

/**
 * Jpgファイルを余裕を持って4Mまでにしたいので、圧縮率を設定する
 */
enum ImageGalleryLogic$JpgQuality {
    /**
     * Declaration order is the order tried when saving, highest quality first.
     */
    QUALITY_100(100),
    QUALITY_75(75),
    QUALITY_50(50),
    QUALITY_25(25);

    int quality;
    ImageGalleryLogic$JpgQuality(int quality) {
        this.quality = quality;
    }
}

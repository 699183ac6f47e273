package jp.co.valvilio.recipe.domain.logic.android;

import java.math.BigDecimal;

/**
 * CameraAPIより受け取った画像の加工タイプ enum)IMAGETYPE.
 *
 * @param float maxWidth 最大幅
 * @param float maxHeight 最大高さ
 * @param float trimWidth トリミング写真幅
 * @param float trimHeight トリミング写真高さ
 */
public enum ImageGalleryLogic$ImageType {

    FOOD(2000f, 2000f, 300f, 650f),
    PROCESS(175f, 250f, 175f, 250f),
    REPORT(420f, 910f, 300f, 650f),
    WALLPAPER(2000f, 2000f, 1f, 1f),
    PROFILE_ICON(380f, 380f, 76f, 76f);

    public float maxWidth;
    public float maxHeight;
    public float trimRatio;

    ImageGalleryLogic$ImageType(float maxWidth, float maxHeight, float trimWidth, float trimHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;

        BigDecimal width = new BigDecimal(trimWidth);
        BigDecimal height = new BigDecimal(trimHeight);
        // trimRatio is trimHeight / trimWidth truncated to three decimals: FOOD 650/300 gives
        // 2.166, PROCESS 250/175 gives 1.428, square types 1.000.
        this.trimRatio = height.divide(width, 3, BigDecimal.ROUND_DOWN).floatValue();
    }
}

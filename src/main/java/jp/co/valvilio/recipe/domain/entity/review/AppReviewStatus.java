/*
 * Maps the rating values one to five to drawables in reverse order, so value1 uses icon_review5
 * and value5 uses icon_review1.
 */
package jp.co.valvilio.recipe.domain.entity.review;

import android.support.annotation.DrawableRes;

import jp.co.valvilio.recipe.R;

public enum AppReviewStatus {

    value1(1, R.drawable.icon_review5),
    value2(2, R.drawable.icon_review4),
    value3(3, R.drawable.icon_review3),
    value4(4, R.drawable.icon_review2),
    value5(5, R.drawable.icon_review1);

    public final int value;
    public final int drawableId;

    AppReviewStatus(int value, @DrawableRes int drawableId) {
        this.value = value;
        this.drawableId = drawableId;
    }
}

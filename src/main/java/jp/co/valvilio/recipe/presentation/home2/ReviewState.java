/*
 * Pairs the stored app review status with the fetched Android review display info, and has a
 * promoted flag.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;

class ReviewState {
    AppReviewInfo appReviewInfo;
    AndroidReviewInfo androidReviewInfo;
    boolean promoted;
    final HomeContentPresenter presenter;

    ReviewState(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }
}

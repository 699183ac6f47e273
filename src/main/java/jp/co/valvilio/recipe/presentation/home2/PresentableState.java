/*
 * Carries data through the home content steps: the push guide state or the app review info, which
 * saveLocalInfo checks in that order, plus an updated flag set when something was counted or
 * shown.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;

class PresentableState {
    PushGuideState pushGuideState;
    AppReviewInfo appReviewInfo;
    boolean updated;
    final HomeContentPresenter presenter;

    PresentableState(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }
}

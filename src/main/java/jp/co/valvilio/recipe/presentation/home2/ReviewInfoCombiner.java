/*
 * Two-input function that pairs a locally held AppReviewInfo with an AndroidReviewInfo. The pair
 * goes into a fresh ReviewState bound to the presenter, for use where Rx combines two sources.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;

import rx.functions.Func2;

class ReviewInfoCombiner implements Func2<AppReviewInfo, AndroidReviewInfo, ReviewState> {
    final HomeContentPresenter presenter;

    ReviewInfoCombiner(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ReviewState call(AppReviewInfo appReviewInfo, AndroidReviewInfo androidReviewInfo) {
        return combineReviewInfo(appReviewInfo, androidReviewInfo);
    }

    /**
     * Neither argument is checked. A null AndroidReviewInfo is kept as is, and ReviewPromptAction
     * then treats it as "no prompt".
     */
    public ReviewState combineReviewInfo(AppReviewInfo locAppReviewInfo, AndroidReviewInfo remAndroidReviewInfo) {
        ReviewState state = new ReviewState(presenter);
        state.appReviewInfo = locAppReviewInfo;
        state.androidReviewInfo = remAndroidReviewInfo;
        return state;
    }
}

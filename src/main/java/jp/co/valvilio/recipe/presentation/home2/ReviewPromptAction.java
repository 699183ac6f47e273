/*
 * Side-effect step that decides whether the review prompt appears this launch. It records the
 * outcome by setting ReviewState.promoted.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;

import rx.functions.Action1;

class ReviewPromptAction implements Action1<ReviewState> {
    final HomeContentPresenter presenter;

    ReviewPromptAction(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ReviewState reviewState) {
        showReviewPromptIfNeeded(reviewState);
    }

    public void showReviewPromptIfNeeded(ReviewState state) {
        // Without review settings nothing is shown and promoted stays as it was.
        if (state.androidReviewInfo == null) {
            return;
        }
        AppReviewInfo info = state.appReviewInfo;
        AndroidReviewInfo reviewinfo = state.androidReviewInfo;
        // Needs the flag on and at least firstDisplayCount launches. For example, with
        // firstDisplayCount 3, counts 1 and 2 show nothing.
        if (reviewinfo != null && reviewinfo.flg && info.launchCount >= reviewinfo.firstDisplayCount) {
            // The first qualifying launch prompts and sets isShownFirst. Later prompts also need
            // no review, no "never" choice, and launchCount at least laterDisplayCount.
            if (!info.isShownFirst) {
                info.isShownFirst = true;
                presenter.view.showReviewPromotion(reviewinfo);
                state.promoted = true;
            } else if (info.review == null &&
                    !info.isNever &&
                    info.launchCount >= reviewinfo.laterDisplayCount) {
                presenter.view.showReviewPromotion(reviewinfo);
                state.promoted = true;
            }
        }
    }
}

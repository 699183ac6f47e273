/*
 * Receives the Android review info from HomeContentPresenter.forcePromoteReview and shows the
 * review promotion when the info is not null. Completion sets the presenter's static
 * presentableContentChecked flag, after which showHomePresentableContent returns at once. An error
 * is only logged and leaves the flag unset.
 */
package jp.co.valvilio.recipe.presentation.home2;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;

import rx.Observer;

class ForcePromoteReviewSubscriber implements Observer<AndroidReviewInfo> {
    final HomeContentPresenter presenter;

    ForcePromoteReviewSubscriber(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AndroidReviewInfo reviewInfo) {
        handleReviewInfo(reviewInfo);
    }

    @Override
    public void onCompleted() {
        Log.d(HomeContentPresenter.TAG, "forcePromoteReview onCompleted");
        HomeContentPresenter.presentableContentChecked = true;
    }

    @Override
    public void onError(Throwable throwable) {
        Log.w(HomeContentPresenter.TAG, "forcePromoteReview onError: ", throwable);
    }

    protected void handleReviewInfo(AndroidReviewInfo reviewInfo) {
        Log.d(HomeContentPresenter.TAG, "forcePromoteReview onNext");

        // A null info shows nothing, but onCompleted still runs and sets the checked flag.
        if (reviewInfo == null) {
            // NOP
            return;
        }

        presenter.view.showReviewPromotion(reviewInfo);
    }
}

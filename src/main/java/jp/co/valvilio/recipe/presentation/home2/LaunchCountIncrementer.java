/*
 * Maps a ReviewState to a one-item Observable of PresentableState. It first raises the launch
 * count by one on the state's own AppReviewInfo, then carries that info and the prompt-shown flag
 * across.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;

import rx.Observable;
import rx.functions.Func1;

class LaunchCountIncrementer implements Func1<ReviewState, Observable<PresentableState>> {
    final HomeContentPresenter presenter;

    LaunchCountIncrementer(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<PresentableState> call(ReviewState reviewState) {
        return incrementLaunchCount(reviewState);
    }

    public Observable<PresentableState> incrementLaunchCount(ReviewState state) {
        AppReviewInfo showinfo = state.appReviewInfo;
        // The count is changed in place. The new state below holds the same object, so every other
        // holder of that AppReviewInfo sees the increment too.
        showinfo.launchCount++;
        PresentableState presentableState = new PresentableState(presenter);
        presentableState.appReviewInfo = showinfo;
        presentableState.updated = state.promoted;
        return Observable.just(presentableState);
    }
}

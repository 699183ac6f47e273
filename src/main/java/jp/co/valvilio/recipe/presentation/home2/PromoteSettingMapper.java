/*
 * Picks the next step after the push-guide check. A non-null state goes to
 * presenter.processPushGuide, and null goes to presenter.loadReviewState.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.Observable;
import rx.functions.Func1;

class PromoteSettingMapper implements Func1<PushGuideState, Observable<PresentableState>> {
    final HomeContentPresenter presenter;

    PromoteSettingMapper(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<PresentableState> call(PushGuideState pushGuideState) {
        return promoteSettingOrDefault(pushGuideState);
    }

    public Observable<PresentableState> promoteSettingOrDefault(PushGuideState skipFlag) {
        // PromoteErrorHandler returns null on error, so with it upstream a failed check still
        // continues into the review flow.
        return skipFlag != null ?
                presenter.processPushGuide(skipFlag) : presenter.loadReviewState();
    }
}

/*
 * First step of processPushGuide. It adds one to the push guide status launch count in place and
 * wraps the PushGuideState in a new PresentableState marked updated. PushGuideFilter upstream
 * judged the count before this increment. For example, a stored count of 4 becomes 5 in the same
 * object that is later shown and saved.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.Observable;
import rx.functions.Func1;

class LaunchCountIncrementFunc implements Func1 {
    final HomeContentPresenter presenter;

    LaunchCountIncrementFunc(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return incrementLaunchCount((PushGuideState) o);
    }

    protected Observable<PresentableState> incrementLaunchCount(PushGuideState pushGuideState) {
        ++pushGuideState.pushGuideStsInfo.launchCount;
        PresentableState state = new PresentableState(presenter);
        state.pushGuideState = pushGuideState;
        state.updated = true;
        return Observable.just(state);
    }

}

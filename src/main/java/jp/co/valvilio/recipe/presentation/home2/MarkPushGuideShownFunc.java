/*
 * Last step of processPushGuide before error handling. It sets the status isFirstShown to false in
 * place and emits the same PresentableState. Once this status is saved, later PushGuideFilter
 * checks take the repeat-display branch.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.Observable;
import rx.functions.Func1;

class MarkPushGuideShownFunc implements Func1 {
    final HomeContentPresenter presenter;

    MarkPushGuideShownFunc(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return markPushGuideShown((PresentableState) o);
    }

    protected Observable<PresentableState> markPushGuideShown(PresentableState presentableState) {
        presentableState.pushGuideState.pushGuideStsInfo.isFirstShown = false;
        return Observable.just(presentableState);
    }
}

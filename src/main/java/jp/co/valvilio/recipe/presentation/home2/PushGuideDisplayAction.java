/*
 * doOnNext step of processPushGuide, run after switching to the main thread. It reads isFirstShown
 * before MarkPushGuideShownFunc clears it, so the first display of the guide receives true.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.functions.Action1;

class PushGuideDisplayAction implements Action1 {
    final HomeContentPresenter presenter;

    PushGuideDisplayAction(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        showPushGuide((PresentableState) o);
    }

    protected void showPushGuide(PresentableState presentableState) {
        PushGuideState pushGuideState = presentableState.pushGuideState;
        presenter.view.showPushSettingGuide(pushGuideState.pushGuideInfo,
                pushGuideState.pushGuideStsInfo.isFirstShown);
    }

}

package jp.co.valvilio.recipe.presentation.home2;

import rx.Observable;
import rx.functions.Func1;

class PromptShownGate implements Func1<PresentableState, Observable<PresentableState>> {
    final HomeContentPresenter presenter;

    PromptShownGate(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<PresentableState> call(PresentableState state) {
        return ensurePromptShown(state);
    }

    public Observable<PresentableState> ensurePromptShown(PresentableState state) {
        // If a prompt was just shown, the state passes through unchanged. Otherwise
        // presenter.processLogInPromotion supplies the next state.
        return state.updated ? Observable.just(state) : presenter.processLogInPromotion(state);
    }
}

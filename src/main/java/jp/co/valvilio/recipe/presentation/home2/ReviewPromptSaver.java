/*
 * Persists a PresentableState by delegating to presenter.saveLocalInfo. It returns that save's
 * Void Observable so it can be chained with flatMap.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.Observable;
import rx.functions.Func1;

class ReviewPromptSaver implements Func1<PresentableState, Observable<Void>> {
    final HomeContentPresenter presenter;

    ReviewPromptSaver(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Void> call(PresentableState presentableState) {
        return saveReviewPrompt(presentableState);
    }

    public Observable<Void> saveReviewPrompt(PresentableState allState) {
        return presenter.saveLocalInfo(allState);
    }
}

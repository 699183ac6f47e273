/*
 * Observes the one-shot cooking timer from RecipeDetailPresenter.startCookingTimer. When the timer
 * completes, the view is told it finished; on error the failure is logged and the view stops its
 * timer. Ticks are ignored.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import rx.Subscriber;

class CookingTimerSubscriber extends Subscriber<Long> {
    final RecipeDetailPresenter presenter;

    CookingTimerSubscriber(RecipeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Long value) {
        onTimerTick(value);
    }

    @Override
    public void onCompleted() {
        presenter.view.onTimerFinished();
    }

    @Override
    public void onError(Throwable error) {
        // cooking timer error
        Log.w(RecipeDetailPresenter.logTag, "startTimerCookingRecipe error", error);
        presenter.view.stopCookingTimer();
    }

    void onTimerTick(Long value) {
        // do nothing
    }
}

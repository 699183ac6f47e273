/*
 * Reports a process save that yields reloaded edit info. Each emitted info goes to showSuccess, a
 * failure is logged and sent to showError, and completion sends the info given at construction.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

import rx.Subscriber;

class SaveProcessNextSubscriber extends Subscriber<RecipeEditInfo> {
    final RecipeEditPresenter presenter;
    final int position;
    final RecipeEditInfo info;

    SaveProcessNextSubscriber(RecipeEditPresenter presenter, int position, RecipeEditInfo info) {
        this.presenter = presenter;
        this.position = position;
        this.info = info;
    }

    /**
     * The parameter shadows the field: showSuccess gets the emitted info, while onCompleted reads
     * this.info from construction, and the two may be different objects.
     */
    @Override
    public void onNext(RecipeEditInfo info) {
        onProcessNextSaved(info);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "saveProcessNext error", e);

        presenter.view.showError(position, e);
    }

    public void onProcessNextSaved(RecipeEditInfo info) {
        presenter.view.showSuccess(position, info);
    }

    @Override
    public void onCompleted() {
        presenter.view.onComplete(position, this.info);
    }
}

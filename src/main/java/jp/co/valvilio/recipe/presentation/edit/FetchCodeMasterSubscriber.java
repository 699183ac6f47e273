/*
 * Forwards a loaded code master to the presenter's view. Each emitted RecipeMasterDto goes to
 * showSuccess for the stored position. A failure is logged as a warning and sent to showError.
 * Normal completion calls onComplete with a null payload, and under the RxJava contract onError
 * and onCompleted are exclusive.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.domain.dto.RecipeMasterDto;

import rx.Subscriber;

class FetchCodeMasterSubscriber extends Subscriber<RecipeMasterDto> {
    final RecipeEditPresenter presenter;
    final int position;

    FetchCodeMasterSubscriber(RecipeEditPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(RecipeMasterDto recipeMasterDto) {
        onCodeMasterLoaded(recipeMasterDto);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "getRecipeCodeMaster error", e);

        presenter.view.showError(position, e);
    }

    /**
     * If the stream is empty this is skipped and only onComplete runs.
     */
    public void onCodeMasterLoaded(RecipeMasterDto recipeMasterDto) {
        presenter.view.showSuccess(position, recipeMasterDto);
    }

    @Override
    public void onCompleted() {
        presenter.view.onComplete(position, null);
    }
}

/*
 * Delivers category suggestion items to the RecipeEditView under the request code fixed at
 * construction. Each emitted list goes to onSuccess and an error is logged and goes to onFailure.
 * onCompleted does nothing, so the view gets no separate end signal.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;

import rx.Subscriber;

class SearchSuggestSubscriber extends Subscriber<List<RecipeEditCategorySuggestItem>> {

    final RecipeEditPresenter cache;
    final int requestCode;

    SearchSuggestSubscriber(RecipeEditPresenter cache, int requestCode) {
        super();
        this.cache = cache;
        this.requestCode = requestCode;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "searchSuggestCategory error", e);
        cache.view.onFailure(requestCode, e);
    }

    @Override
    public void onNext(List<RecipeEditCategorySuggestItem> entity) {
        onSuggestLoaded(entity);
    }

    public void onSuggestLoaded(List<RecipeEditCategorySuggestItem> suggestItems) {
        cache.view.onSuccess(requestCode, suggestItems);
    }
}

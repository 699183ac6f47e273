/*
 * Shows the combined category top data in the view and hides loading on completion. On error it
 * logs and shows a toast; loading is otherwise hidden by HideLoadingAction when the subscription
 * ends.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.category.CategoryTopDto;

import rx.Subscriber;

class CategoryTopSubscriber extends Subscriber<CategoryTopDto> {

    final CategoryTopPresenter presenter;

    CategoryTopSubscriber(CategoryTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CategoryTopDto categoryTopDto) {
        showCategoryTop(categoryTopDto);
    }

    @Override
    public void onError(Throwable e) {
        //エラーの場合
        Log.w(CategoryTopPresenter.TAG, "loadPage error", e);
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onCompleted() {
        presenter.view.hideLoading();
    }

    public void showCategoryTop(CategoryTopDto categorytop) {
        presenter.view.showCategoryTop(categorytop);
    }
}

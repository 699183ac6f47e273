/*
 * Forwards the combined page to the view and then signals completion. After an error only
 * showError is called, and onSearchCompleted is not.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.Observer;

class CategoryResultSubscriber implements Observer<SearchRecipeEntity> {
    final  CategoryResultPresenter presenter;

    CategoryResultSubscriber(CategoryResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.view.onSearchCompleted();
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showError();
    }

    @Override
    public void onNext(SearchRecipeEntity searchRecipeEntity) {
        showRecipes(searchRecipeEntity);
    }

    /**
     * 受け取ったレシピリストを表示する
     * @param result 未加工のAPI結果
     */
    public void showRecipes(SearchRecipeEntity result) {
        presenter.view.showRecipes(result);
    }
}

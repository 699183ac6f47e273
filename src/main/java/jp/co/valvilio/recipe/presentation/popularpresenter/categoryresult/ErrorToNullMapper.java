/*
 * Serves as the onErrorReturn handler of the promotional recipe request. Any error is dropped
 * without logging and replaced by a null item, so zip can still emit the category page.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.functions.Func1;

class ErrorToNullMapper implements Func1<Throwable, SearchRecipeEntity.SearchRecipeResultEntity> {
    final CategoryResultPresenter presenter;

    ErrorToNullMapper(CategoryResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SearchRecipeEntity.SearchRecipeResultEntity call(Throwable throwable) {
        return emptyOnError(throwable);
    }

    /**
     * プロモーションレシピ取得のエラー通知を無視し、
     * nullを返す。
     * @param throwable 発生したエラー
     * @return プレースホルダレシピなし
     */
    public SearchRecipeEntity.SearchRecipeResultEntity emptyOnError(Throwable throwable){
        return null;
    }
}

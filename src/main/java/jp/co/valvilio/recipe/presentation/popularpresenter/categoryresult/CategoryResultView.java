/*
 * Screen contract for the category result list. The subscriber calls showRecipes for each page it
 * receives and ends with either onSearchCompleted or showError.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

public interface CategoryResultView{
    /**
     * レシピを検索結果をリストに表示する
     *
     * @param searchRecipeEntity 未加工のAPIレスポンス (SearchRecipeEntity)
     */
    void showRecipes(SearchRecipeEntity searchRecipeEntity);

    /**
     * 検索完了時に呼ばれる
     */
    void onSearchCompleted();

    /**
     * エラーを表示する
     */
    void showError();
}

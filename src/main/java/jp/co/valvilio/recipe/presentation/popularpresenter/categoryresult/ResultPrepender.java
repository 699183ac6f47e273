/*
 * Combines a category page with the promotional item by putting the item at index 0 of the page's
 * result list. It returns the same entity object it was given, with its list field replaced.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.functions.Func2;

class ResultPrepender implements Func2<SearchRecipeEntity, SearchRecipeEntity.SearchRecipeResultEntity, SearchRecipeEntity> {
    final CategoryResultPresenter presenter;

    ResultPrepender(CategoryResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SearchRecipeEntity call(SearchRecipeEntity searchRecipeEntity, SearchRecipeEntity.SearchRecipeResultEntity result) {
        return prependResult(searchRecipeEntity, result);
    }

    /**
     * 検索結果の先頭に引数で渡したプレースホルダを入れ、返す
     * @param results レシピ検索結果
     * @param placeholder プレースホルダとして入れるレシピ
     * @return プレースホルダを入れたレシピ検索結果
     */
    public SearchRecipeEntity prependResult(
            SearchRecipeEntity results,
            SearchRecipeEntity.SearchRecipeResultEntity placeholder) {
        // Nothing is inserted when the placeholder is null or the page is empty. For example, a
        // page of 20 recipes becomes 21 with the placeholder first, while an empty page stays
        // empty.
        if (placeholder != null && results.result.size() > 0) {
            //検索結果をコピーして作り直す
            List<SearchRecipeEntity.SearchRecipeResultEntity> orig = new ArrayList<>(results.result);
            orig.add(0, placeholder);
            results.result = orig;
        }

        return results;
    }
}

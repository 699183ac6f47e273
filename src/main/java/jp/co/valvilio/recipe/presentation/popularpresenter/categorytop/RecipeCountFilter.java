/*
 * Filter predicate for season categories: a category passes only when its recipe count is above
 * zero. For example, a count of 0 drops it while 1 keeps it, before the remaining categories are
 * collected into a list.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

import rx.functions.Func1;

class RecipeCountFilter implements Func1<CategoryListItem, Boolean> {
    final CategoryTopPresenter presenter;

    RecipeCountFilter(CategoryTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(CategoryListItem categoryListItem) {
        return hasRecipes(categoryListItem);
    }

    /**
     * レシピのないカテゴリは除外
     * @param category カテゴリ情報
     * @return カテゴリ内にレシピがあるかどうか
     */
    public Boolean hasRecipes(CategoryListItem category){
        return category.recipeNum > 0;
    }
}

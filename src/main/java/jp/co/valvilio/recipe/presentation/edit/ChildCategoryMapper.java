/*
 * Builds child list items one level below a given parent category, as an RxJava map step over
 * CategoryListItem values. createChildItem chooses the child level from the parent's categoryType.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.functions.Func1;

class ChildCategoryMapper implements Func1<CategoryListItem, RecipeEditCategoryListItem> {
    final RecipeEditPresenter presenter;
    final RecipeEditCategoryListItem parentItem;

    ChildCategoryMapper(RecipeEditPresenter presenter, RecipeEditCategoryListItem parentItem) {
        this.presenter = presenter;
        this.parentItem = parentItem;
    }

    @Override
    public RecipeEditCategoryListItem call(CategoryListItem item) {
        return createChildItem(item);
    }

    RecipeEditCategoryListItem createChildItem(CategoryListItem item) {
        // Large gives Medium and Medium gives Small; any other parent type, such as Small, matches
        // no case, so the item is built with a null type.
        RecipePubApi.CategoryType childType = null;
        switch (parentItem.categoryType) {
            case Large:
                childType = RecipePubApi.CategoryType.Medium;
                break;
            case Medium:
                childType = RecipePubApi.CategoryType.Small;
                break;
        }
        return new RecipeEditCategoryListItem(childType, item);
    }
}

/*
 * Fills in the small-category id and name of a category list item whose small category was
 * omitted, using the first small category under its medium category;
 * RecipeEditPresenter.expandCategory uses it as a map step.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.CategoryItem;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.functions.Func1;

class CategoryItemFunc implements Func1 {
    final RecipeEditPresenter presenter;

    CategoryItemFunc(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object categoryListItem) {
        return fillSmallCategory((CategoryListItem) categoryListItem);
    }

    public CategoryListItem fillSmallCategory(CategoryListItem listItem) {
        // Items without the flag pass through untouched. A flagged item blocks the emitting thread
        // until the lookup ends, and an empty result makes get(0) throw, which map turns into
        // onError.
        if (listItem.isCategoryOmit) {
            CategoryItem categoryItem = presenter
                    .categoryLogic
                    .getSelectCategoryList(RecipePubApi.CategoryType.Small, listItem.categoryMediumId)
                    .toList()
                    .toBlocking().single().get(0);
            // The item is changed in place and the same instance is returned.
            listItem.categorySmallId = categoryItem.categoryId;
            listItem.categorySmallName = categoryItem.categoryName;
        }
        return listItem;
    }
}

/*
 * Converts each network category into an edit-screen list item as an RxJava map step; call
 * delegates to toListItem, which wraps the category in a new RecipeEditCategoryListItem without
 * reading the stored presenter.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;

import rx.functions.Func1;

class CategoryItemMapper implements Func1<CategoryEntity.Category, RecipeEditCategoryListItem> {
    final RecipeEditPresenter presenter;

    CategoryItemMapper(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecipeEditCategoryListItem call(CategoryEntity.Category category) {
        return toListItem(category);
    }

    RecipeEditCategoryListItem toListItem(CategoryEntity.Category category) {
        return new RecipeEditCategoryListItem(category);
    }
}

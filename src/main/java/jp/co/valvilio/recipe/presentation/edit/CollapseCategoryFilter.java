/*
 * Decides which rows stay in the category tree when a large or medium category is collapsed;
 * RecipeEditPresenter.collapseCategory applies it as an Rx filter over the current tree list.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.functions.Func1;

class CollapseCategoryFilter implements Func1 {
    final RecipeEditPresenter presenter;
    final RecipeEditCategoryListItem target;

    CollapseCategoryFilter(RecipeEditPresenter presenter, RecipeEditCategoryListItem collapseTarget) {
        this.presenter = presenter;
        target = collapseTarget;
    }

    @Override
    public Object call(Object listItem) {
        return matchesCollapseTarget((RecipeEditCategoryListItem) listItem);
    }

    // Keeps every item that is not a descendant of the collapsed category.
    public Boolean matchesCollapseTarget(RecipeEditCategoryListItem listItem) {
        Boolean result;
        switch (target.categoryType) {
            case Large:
                // Example: collapsing large category 3 keeps every Large row and drops the Medium
                // and Small rows whose largeId equals 3.
                result = listItem.categoryType == RecipePubApi.CategoryType.Large || !listItem.largeId.equals(target.largeId);
                break;
            case Medium:
                // Large and Medium rows, the target included, always stay; only Small rows with
                // the target's mediumId are dropped.
                result = listItem.categoryType != RecipePubApi.CategoryType.Small || !listItem.mediumId.equals(target.mediumId);
                break;
            default:
                // A Small target throws here, and the error reaches the subscriber's onError.
                throw new IllegalStateException("Only large & Medium can be collapse");
        }
        return result;
    }
}

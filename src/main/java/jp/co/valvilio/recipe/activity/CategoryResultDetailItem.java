/*
 * RecipeDetailItem subtype that adds a reference to the CategoryResultActivity it was created for
 * and no behavior of its own.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

class CategoryResultDetailItem extends RecipeDetailItem {
    final CategoryResultActivity activity;

    CategoryResultDetailItem(CategoryResultActivity activity) {
        this.activity = activity;
    }
}

/*
 * Pairs one RecipeEditStatus with a count, a boxed Long that may be null.
 */
package jp.co.valvilio.recipe.domain.entity;

import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;

public class RecipeStatusCountItem {
    public RecipeEditStatus recipeEditStatus;
    public Long count;
}

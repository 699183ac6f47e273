/*
 * One entry of RecipeEditInfo.categoryItems: the three level ids plus the small category name.
 */
package jp.co.valvilio.recipe.domain.entity;

public class RecipeEditCategorySelectItem {
    public Long categoryLargeId;
    public Long categoryMediumId;
    public Long categorySmallId;
    public String categorySmallName;
}

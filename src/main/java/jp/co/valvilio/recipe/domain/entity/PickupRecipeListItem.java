package jp.co.valvilio.recipe.domain.entity;

/**
 * A recipe of the monthly featured list: materials, report count and its pickup, shop and PR
 * marks.
 */
public class PickupRecipeListItem {
    public Long recipeId;
    public String recipeTitle;
    public String foodImagePath;
    public String nickname;
    public Long reportCountSum;
    public String[] materials;
    public boolean isPickupRecipe;
    public boolean isShopRecipe;
    public boolean isPrRecipe;
}

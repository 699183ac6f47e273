package jp.co.valvilio.recipe.domain.entity;

/**
 * A recipe that the user stamped: id, title, food image and the recipe's status.
 */
public class MyStampItem {
    public Long recipeId;
    public String recipeTitle;
    public String recipeFoodImage;
    public RecipeEditInfo.RecipeStatus recipeStatus;
}

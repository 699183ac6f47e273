/*
 * Summary of one recipe for an edit list: id, title, image path, status and material names.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.List;

public class RecipeEditListItem {
    public Long recipeId;
    public String recipeTitle;
    public String foodImagePath;
    public RecipeEditInfo.RecipeStatus recipeStatus;
    public List<String> materials;
}

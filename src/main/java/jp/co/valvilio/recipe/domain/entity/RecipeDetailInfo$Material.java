package jp.co.valvilio.recipe.domain.entity;

/**
 * One ingredient line. quantity is text and is kept as given, never parsed.
 */
public class RecipeDetailInfo$Material {
    public String quantity;
    public String materialName;

}

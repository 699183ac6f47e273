package jp.co.valvilio.recipe.domain.entity;

/**
 * One cooking step, made of step text and an image path. Both can be null.
 */
public class RecipeDetailInfo$Process {
    public String processImagePath;
    public String process;

}

package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * One step entry; any field, including process_image_path, may be null.
 */
public class RecipeDetailEntity$RecipeDetailResultEntity$Process {

    public Long recipe_process_id;
    public String process;
    public String process_image_path;
}

package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RecipeDetailEntity$RecipeDetailResultEntity$Article$Category {
    public Long recipe_id;

    public Long large_id;
    public String large_name;
    public Long medium_id;
    public String medium_name;
    public Long small_id;
    public String small_name;
    /**
     * Primitive, so a missing key reads as false rather than null.
     */
    public boolean is_small_omission;
    public Long label_id;
    public String label_name;
    public String recipe_image_path;
}

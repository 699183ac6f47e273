/*
 * Favorite-tag list response made of a header plus rows; recipe_count is a primitive int and reads
 * 0 when unset, unlike the nullable tag_id.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class FavoriteTagListEntity extends RecipeApiEntity {
    public List<FavoriteTagListResultEntity> result;
    
    public static class FavoriteTagListResultEntity{
        public Integer tag_id;
        public String tag_name;
        public int recipe_count;
        public String tag_image_path;
    }
}

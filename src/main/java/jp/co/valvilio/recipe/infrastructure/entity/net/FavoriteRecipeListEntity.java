/*
 * Holds the favorite-recipe list response. Result rows sit under the header inherited from
 * RecipeApiEntity, and each row is a plain public-field record with no behavior.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * お気に入りのレシピ一覧を表すAPIエンティティ
 */
public class FavoriteRecipeListEntity extends RecipeApiEntity {
    public List<FavoriteRecipeListResultEntity> result;
    
    public static class FavoriteRecipeListResultEntity{
        public Long recipe_favoritearticle_id;
        public Long recipe_id;
        public String food_image_path;
        public String recipe_title;
        public String[] recipe_material;
        public String recipe_description;
        public String nickname;
        public Long all_report_count;
        public String recipe_publishday;
        /**
         * tag_id and tag_name are separate parallel arrays, and nothing in this class ties their
         * lengths or positions together.
         */
        public Integer[] tag_id;
        public String[] tag_name;
        public Short star_flg;
    }
}

/*
 * Pickup recipe list response: a header plus rows that combine pickup details (date, two images,
 * comment) with recipe summary fields and category ids and names at large, medium and small
 * levels.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * ピックアップレシピ一覧を表すAPIエンティティ
 */
public class PickupRecipeEntity extends RecipeApiEntity{
    public List<PickupRecipeResultEntity> result;
    
    public static class PickupRecipeResultEntity{
        public Long pickup;
        /**
         * pickup_date and last_update stay as raw strings with no declared format.
         */
        public String pickup_date;
        public String pickup_image_path;
        public String pickup_image2_path;
        public String pickup_comment;
        public String icon_image_path;
        public String recipe_description;
        public String last_update;
        public Long recipe_id;
        public String food_image_path;
        public String recipe_publishday;
        public String recipe_title;
        public String nickname;
        public List<String> recipe_material;
        public Long all_report_num;
        public Long tsukurepo_num;
        public Long recipe_user_id;
        public Long recipe_cost_id;
        public Long recipe_indication_id;
        public Long tsukurepo_campaign_id;
        /**
         * Category ids here are Strings, while RecipeDetailEditEntity's Category class holds them
         * as Long, so convert before comparing the two.
         */
        public String category_large_id;
        public String category_large_name;
        public String category_medium_id;
        public String category_medium_name;
        public String category_small_id;
        public String category_small_name;
        public Long shop;
    }
}

/*
 * Recommended-recipe list response: a header plus rows of recipe summary data, with ids and counts
 * held as nullable Long values.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * おすすめレシピ一覧を表すAPIエンティティ
 */
public class OsusumeRecipeListEntity extends RecipeApiEntity {
    public List<OsusumeRecipeListResultEntity> result;

    public static class OsusumeRecipeListResultEntity {
        public String food_image_path;
        public Long pickup;
        public String recipe_title;
        public Long recipe_id;
        public String nickname;
        public String recipe_publishday;
        public String recipe_description;
        public List<String> recipe_material;
        public Long tsukurepo_count;
        public Long user_type;
        public Long recipe_user_id;
        @SerializedName("all_report_count") public Long allReportCount;
        public Long recipe_cost_id;
        public Long recipe_indication_id;
        public Long tsukurepo_campaign_id;
    }
}

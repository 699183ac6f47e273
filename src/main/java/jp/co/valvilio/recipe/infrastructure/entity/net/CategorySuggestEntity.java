/*
 * Holds the category entries used for meal-plan suggestions. Each entry has four category level
 * ids and names, plus an icon image and the recipe that icon comes from.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * お献立提案用一覧entity.
 */
public class CategorySuggestEntity extends RecipeApiEntity {
    public List<CategorySuggestResultEntity> result;

    /**
     * お献立提案カテゴリ接続結果.
     */
    public static class CategorySuggestResultEntity {
        /**
         * Every field is a boxed Long or a String, so any of them may be null.
         */
        public Long category_large_id;
        public Long category_label_id;
        public Long category_medium_id;
        public Long category_small_id;
        public String category_icon_path;
        public Long category_icon_recipe_id;
        public String category_icon_recipe_title;
        public String category_small_name;
        public String category_large_name;
        public String category_medium_name;
        public String category_label_name;
    }
}

/*
 * Holds one list of recipes for a category. Each row carries the recipe, its author, and the
 * label, large, medium and small category ids and names.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * カテゴリ別一覧entity.
 */
public class CategoryListEntity extends RecipeApiEntity {
    public List<CategoryListResultEntity> result;

    /**
     * カテゴリ別一覧結果.
     */
    public static class CategoryListResultEntity {
        public String description;
        public String categoryCode;
        public Long recipeId;
        public String recipeTitle;
        public Long userId;
        public String nickname;
        public String foodImagePath;
        public Long categoryLabelId;
        public String categoryLabelName;
        public Long categoryLargeId;
        public String categoryLargeName;
        public Long categoryMediumId;
        public String categoryMediumName;
        /**
         * isMidSameSmall is a primitive boolean that reads false when never set, while the id
         * fields are boxed Long and may be null.
         */
        public boolean isMidSameSmall;
        public Long categorySmallId;
        public String categorySmallName;
    }
}

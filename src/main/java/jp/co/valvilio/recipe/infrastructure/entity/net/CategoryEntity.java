/*
 * Holds the category tree from the API as four flat lists by level: label, large, medium and
 * small.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * Category情報.
 */
public class CategoryEntity extends RecipeApiEntity {
    public CategoryResultEntity result;

    /**
     * Category接続結果.
     */
    public static class CategoryResultEntity {
        public List<Category> label;
        public List<Category> large;
        public List<Category> medium;
        public List<Category> small;
    }

    /**
     * Category情報.
     */
    public static class Category {
        public int category_id;
        public String category_name;
        /**
         * order_num and parent_category_id are boxed and may be null, while category_id is a
         * primitive int that reads 0 when never set.
         */
        public Integer order_num;
        public Integer parent_category_id;
    }
}

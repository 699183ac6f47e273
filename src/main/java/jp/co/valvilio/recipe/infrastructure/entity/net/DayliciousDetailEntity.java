/*
 * Holds the detail response for one article: the article itself, its writer, its categories, a
 * list of sub sections that may each embed a recipe, and related articles. The nested classes
 * mirror the response's snake_case keys. Category here is its own class, separate from
 * CategoryEntity.Category.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * dailicious詳細Entity.
 */
public class DayliciousDetailEntity extends RecipeApiEntity {
    public DayliciousDetailResultEntity result;

    /**
     * dailicious詳細結果Entity.
     */
    public static class DayliciousDetailResultEntity {
        public Article article;
        public WriterInfo writer_info;
        public List<Category> category;
        public List<SubContent> sub_contents;
        public List<RelatedNews> related_news;
    }

    /**
     * 記事
     */
    public static class Article {
        /**
         * Ids and counters are boxed Long, so they may be null; news_publish_date stays a string
         * and is not parsed here.
         */
        public Long news_id;
        public Long genre_id;
        public String genre_name;
        public String news_title;
        public String news_main_image_path;
        public String news_description;
        public String news_contents;
        public String news_publish_date;
        public Long news_movie_type;
        public String news_movie_id;
        public Long page_view_score;
    }

    /**
     * WriterInfo
     */
    public static class WriterInfo {
        public String name;
        public String image;
        public String description;
    }

    /**
     * Category
     */
    public static class Category {
        public Long large_category_id;
        public Long medium_category_id;
        public Long small_category_id;
        public String large_category_name;
        public String medium_category_name;
        public String small_category_name;
        public String category_icon_path;
    }

    /**
     * SubContent
     */
    public static class SubContent {
        public Long news_sub_title_type;
        public String news_sub_title;
        public String news_sub_contents_upper;
        public String news_sub_image_path;
        public String news_sub_contents_lower;

        /**
         * Each sub section holds at most one embedded recipe, and this field may be null.
         */
        public NewsRecipe news_recipe;

        /**
         * NewsRecipe
         */
        public static class NewsRecipe {
            public String nickname;
            public String icon_image_path;
            public Long recipe_id;
            public String recipe_title;
            public String recipe_image_path;
            public String[] recipe_material_names;
            /**
             * invalid_recipe_flg is kept as a number rather than a boolean.
             */
            public Long invalid_recipe_flg;
        }
    }

    /**
     * RelatedNews
     */
    public static class RelatedNews {
        public Long news_id;
        public String genre_name;
        public String news_title;
        public String news_main_image_path;
        public String news_publish_date;
        /**
         * Unlike Article.news_movie_type, this is a primitive long, so it reads 0 rather than null
         * when never set.
         */
        public long news_movie_type;
    }
}

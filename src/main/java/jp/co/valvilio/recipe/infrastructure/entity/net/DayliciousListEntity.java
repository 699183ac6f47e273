/*
 * Holds a list of article summaries. Each has its genre, title, description, writer name and
 * image, main image path, and a publish date kept as a string.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * DayliciousEntity.
 */
public class DayliciousListEntity extends RecipeApiEntity {
    public List<DayliciousListResultEntity> result;

    /**
     * DayliciousListResultEntity.
     */
    public static class DayliciousListResultEntity {
        /**
         * The ids are boxed Long and may be null.
         */
        public Long news_id;
        public Long genre_id;
        public String genre_name;
        public String news_title;
        public String news_description;
        public String writer_name;
        public String writer_image;
        public String news_main_image_path;
        public String news_publish_date;
    }
}

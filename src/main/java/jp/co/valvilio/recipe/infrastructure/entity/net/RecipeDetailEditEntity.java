/*
 * Recipe detail response for editing, split into three parts under one result: article metadata,
 * the material list with its serving text, and a list of process steps kept in list order. Article
 * nests its own category, product and sub-category types. All types are plain public-field
 * holders, and nothing here validates the parts or links them to each other.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * レシピの詳細情報を表すAPIエンティティ
 */
public class RecipeDetailEditEntity extends RecipeApiEntity {
    public RecipeDetailResultEntity result;

    public static class RecipeDetailResultEntity {
        public Article article;
        public Material material;
        public List<Process> process;

        public static class Article {
            public Long campaign_accept_flg;
            /**
             * Category holds the large, medium and small ids as Long, while the three flat
             * category_*_id fields beside it and SubCategories use Strings.
             */
            public List<Category> category;
            public String category_large_id;
            public String category_medium_id;
            public String category_small_id;
            public String create_date;
            public String food_image_path;
            public String food_image_revise_flg;
            public String food_name;
            public String last_update;
            public String nickname;
            public Long pickup;
            /**
             * The four numbered product_word fields and the four tag fields are separate scalars
             * rather than lists, so their count is fixed at four.
             */
            public String product_word_1;
            public String product_word_2;
            public String product_word_3;
            public String product_word_4;
            public List<Products> products;
            public String recipe_advice;
            public Long recipe_cost_id;
            public String recipe_cost_name;
            public String recipe_description;
            public String recipe_history;
            public Long recipe_id;
            public Long recipe_indication_id;
            public String recipe_indication_name;
            public String recipe_publishday;
            /**
             * recipe_scene_id and recipe_scene_name are parallel lists, and nothing here enforces
             * equal length.
             */
            public List<Long> recipe_scene_id;
            public List<String> recipe_scene_name;
            /**
             * recipe_status is a raw Long here, whereas RecipeCountEntity and MyStampListEntity
             * use the RecipeStatus domain type.
             */
            public Long recipe_status;
            public String recipe_title;
            public Long shop;
            public List<SubCategories> sub_categories;
            public String tag1;
            public String tag2;
            public String tag3;
            public String tag4;
            public Long tsukurepo_campaign_id;
            public Long tsukurepo_num;
            public Long tsukurepo_poster_num;
            public String user_icon_image_path;
            public Long user_id;

            public static class Category {
                public Long large_id;
                public Long medium_id;
                public Long small_id;
            }

            public static class Products {
                public String product_image;
                public String product_title;
            }

            public static class SubCategories {
                public String category_large_id;
                public String category_medium_id;
                public String category_small_id;
            }
        }

        public static class Material {
            public List<MaterialList> list;
            /**
             * serving_for is a string, so serving counts are not parsed here.
             */
            public String serving_for;

            /**
             * One material row; quantity is free text, not a number.
             */
            public static class MaterialList {
                public String material_name;
                public String quantity;
                public Long recipe_material_id;
            }
        }

        public static class Process {
            public String process;
            public String process_image_path;
            public Long recipe_process_id;
        }
    }
}

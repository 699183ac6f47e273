/*
 * Models the recipe detail response as nested public fields, which callers read after the response
 * has been parsed. The single result object groups one article, one material block, one brand
 * block and one brand item block, plus lists of steps and related items. Numeric fields use Long,
 * so a missing value is null rather than zero. The classes have no behaviour of their own.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class RecipeDetailEntity extends RecipeApiEntity {

    /**
     * Holds the whole detail payload; each part sits in its own nested class below.
     */
    public RecipeDetailEntity.RecipeDetailResultEntity result;

/**
 * Static nested class, so it can be created without an outer RecipeDetailEntity instance.
 */
public static class RecipeDetailResultEntity {
    public RecipeDetailEntity.RecipeDetailResultEntity.Article                                     article;
    public RecipeDetailEntity.RecipeDetailResultEntity.Material                                    material;
    public List<RecipeDetailEntity.RecipeDetailResultEntity.RelatedItem> related_item;
    public List<RecipeDetailEntity.RecipeDetailResultEntity.Process>                               process;
    public RecipeDetailEntity.RecipeDetailResultEntity.BrandInfo                                   brand_info;
    public RecipeDetailEntity.RecipeDetailResultEntity.BrandItemInfo                               brand_item_info;

/**
 * Carries the recipe's header data, its author, its counters and its tags. Dates such as
 * create_date, recipe_publishday and last_update stay as raw strings and are not parsed here.
 */
public static class Article {
    public String  create_date;
    public String  food_image_path;
    public String  food_image_revise_flg;
    public String  food_name;
    public Long    recipe_id;
    public String  recipe_title;
    public String  user_icon_image_path;
    public String  recipe_description;
    public String  nickname;
    public Long    user_id;
    public Long    recipe_status;

    public Long    saving_stamp_num;
    public Long    repeat_stamp_num;
    public Long    easy_stamp_num;
    public Long    tsukurepo_num;
    public Long    tsukurepo_poster_num;
    public Long    all_report_num;
    public Long    pickup;
    public List<RecipeDetailEntity.RecipeDetailResultEntity.Article.Category> category; // recipe category
    public String recipe_history;

    /**
     * Four numbered tag slots and four product word slots are separate fields rather than lists,
     * so any slot may be null on its own.
     */
    public String tag1;
    public String tag2;
    public String tag3;
    public String tag4;
    public String product_word_1;
    public String product_word_2;
    public String product_word_3;
    public String product_word_4;

    public String recipe_publishday;

    public String recipe_indication_name;
    public String recipe_cost_name;
    public String recipe_advice;

    public Long tsukurepo_campaign_id;
    /**
     * Scene ids and scene names come as two separate lists, and nothing here checks that they pair
     * up or have the same length.
     */
    public List<Long> recipe_scene_id;
    public List<String> recipe_scene_name;

    public String last_update;

    public Long campaign_accept_flg;
    public Long recipe_indication_id;
    public Long recipe_cost_id;
    public Long shop;
    public Long brand_flg;

/**
 * One category entry per list element, with three levels of id and name held side by side.
 */
public static class Category {
    public Long recipe_id;

    public Long large_id;
    public String large_name;
    public Long medium_id;
    public String medium_name;
    public Long small_id;
    public String small_name;
    /**
     * This is the only primitive field in Category, so it reads false when never set instead of
     * null.
     */
    public boolean is_small_omission;
    public Long label_id;
    public String label_name;
    public String recipe_image_path;
}
}

/**
 * Brand details for the recipe; brand_id appears here and in BrandItemInfo, but nothing in this
 * code links the two.
 */
public static class BrandInfo {
    public Long full_user_id;
    public String brand_name;
    public String brand_name_kana;
    public String company_offered_name;
    public String official_url;
    public String brand_url;
    public Long brand_id;
    public String banner_image;
    public String banner_url;
    public String banner_text;
    public Long search_list_flg;
    public Long right_navi_flg;

}

public static class BrandItemInfo {
    public Long brand_item_id;
    public String brand_item_image;
    public String brand_item_name;
    public String brand_item_descriptions;
    public Long brand_id;
}

/**
 * Ingredient block: serving_for is free text and list holds the ingredient rows.
 */
public static class Material {
    public String serving_for;
    public List<RecipeDetailEntity.RecipeDetailResultEntity.Material.MaterialList> list;

/**
 * Quantity is a string, so values arrive as display text rather than numbers.
 */
public static class MaterialList {
    public Long recipe_material_id;
    public String quantity;
    public String material_name;
}
}

/**
 * One cooking step, with optional image path.
 */
public static class Process {

    public Long recipe_process_id;
    public String process;
    public String process_image_path;
}

/**
 * A related item entry; item_price is a Long and may be null.
 */
public static class RelatedItem {
    public String item_name;
    public String item_url;
    public String shop_url;
    public String image_path;
    public Long item_price;
}
}
}

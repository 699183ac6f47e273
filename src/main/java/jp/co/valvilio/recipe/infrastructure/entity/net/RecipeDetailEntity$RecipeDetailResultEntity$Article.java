package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class RecipeDetailEntity$RecipeDetailResultEntity$Article {
    public String  create_date;
    public String  food_image_path;
    public String  food_image_revise_flg;
    public Long    recipe_id;
    public String  recipe_title;
    public String  user_icon_image_path;
    public String  recipe_description;
    public String  nickname;
    public Long    user_id;
    public Long    recipe_status;

    /**
     * Counts are boxed Longs and stay null when the key is missing; unboxing them unchecked
     * throws.
     */
    public Long    saving_stamp_num;
    public Long    repeat_stamp_num;
    public Long    easy_stamp_num;
    public Long    tsukurepo_num;
    public Long    tsukurepo_poster_num;
    public Long    all_report_num;
    public Long    pickup;
    public List<RecipeDetailEntity$RecipeDetailResultEntity$Article$Category> category; // recipe category
    public String recipe_history;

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
     * Scene ids and names arrive as separate lists; nothing here checks that they line up.
     */
    public List<Long> recipe_scene_id;
    public List<String> recipe_scene_name;

    public String last_update;

    public Long campaign_accept_flg;
    public Long recipe_indication_id;
    public Long recipe_cost_id;
    public Long shop;
    public Long brand_flg;
}

/*
 * Flat holder for one recipe entry in a list, with snake_case field names. The int constants
 * NOT_PR_FLG through CLIENT_ACCOUNT_FLG give the codes 0 to 3.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.List;

import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

public class RecipeDetailItem {
    public static final int NOT_PR_FLG = 0;
    public static final int PICKUP_FLG = 1;
    public static final int SHOP_FLG = 2;
    public static final int CLIENT_ACCOUNT_FLG = 3;

    public boolean promotional;
    public RecipePubApi.SearchRecipeSort sortType;
    public Long shop;
    /**
     * pickup and shop are boxed Long, so comparing them with the int constants above unboxes and
     * fails on null.
     */
    public Long pickup;
    /**
     * Primitive ints that read 0 when unset.
     */
    public int recipe_rank;
    public int recipe_all_count;
    public Long recipe_user_id;
    public Long recipe_id;
    public Long recipe_indication_id;
    public Long recipe_cost_id;
    public Long tsukurepo_count;
    public Long tsukurepo_campaign_id;
    public String nickname;
    public String keyword;
    public String recipe_title;
    public String food_image_path;
    public List<String> recipe_material;
    public String recipe_description;
    public String recipe_url;
    public String recipe_publishday;
}

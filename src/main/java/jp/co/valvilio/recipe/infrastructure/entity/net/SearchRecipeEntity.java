/*
 * Models recipe search results as a list of public fields. A second constructor builds the same
 * entry type from an OsusumeRecipeListEntity item, so both kinds of entry can share one list. The
 * promotional flag tells the two apart.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Recipe Search Recipe mapping entity
 */
public class SearchRecipeEntity extends RecipeApiEntity {

    public List<SearchRecipeEntity.SearchRecipeResultEntity> result;

public static class SearchRecipeResultEntity {
    public Long recipe_id;
    public String recipe_title;
    public String food_image_path;
    public String recipe_publishday;
    public String recipe_description;
    public Long recipe_indication_id;
    public Long recipe_cost_id;
    public Long pickup;
    public Long shop;
    public String nickname;
    public Long recipe_user_id;
    public Long tsukurepo_campaign_id;
    public List<String> recipe_material;
    public Long tsukurepo_count;

    /**
     * Gson's SerializedName maps the all_report_count key to this camelCase field.
     */
    @SerializedName("all_report_count")
    public Long allReportCount;

    /**
     * Gson skips transient fields, so parsed entries keep the default false and only the copying
     * constructor sets it.
     */
    public transient boolean promotional; // extra property, not from server

    // extra constructor
    public SearchRecipeResultEntity(OsusumeRecipeListEntity.OsusumeRecipeListResultEntity item) {
        // Copies the other entity's fields across one by one, so later changes to the source item
        // do not alter this entry's field values.
        recipe_id = item.recipe_id;
        recipe_title = item.recipe_title;
        food_image_path = item.food_image_path;
        recipe_publishday = item.recipe_publishday;
        recipe_description = item.recipe_description;
        recipe_indication_id = item.recipe_indication_id;
        recipe_cost_id = item.recipe_cost_id;
        pickup = item.pickup;
        // Takes shop from the source's user_type, since the two entities name this value
        // differently.
        shop = item.user_type;
        nickname = item.nickname;
        recipe_user_id = item.recipe_user_id;
        // Set to 0L instead of copied, so converted entries never hold null here or in
        // allReportCount.
        tsukurepo_campaign_id = 0L;
        recipe_material = item.recipe_material;
        tsukurepo_count = item.tsukurepo_count;
        allReportCount = 0L;
        promotional = true;    
    }

    /**
     * Declaring the copying constructor removes Java's implicit one, so this restores a
     * no-argument constructor.
     */
    public SearchRecipeResultEntity() {}
}
}

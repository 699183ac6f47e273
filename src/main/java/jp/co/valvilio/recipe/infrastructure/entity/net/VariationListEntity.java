/*
 * Models a list of variations, each with its own title, date and main keyword. Each variation
 * holds a list of topics, and each topic holds a keyword, a search word and an image.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class VariationListEntity extends RecipeApiEntity {

    public List<VariationListEntity.VariationInfoEntity> result;

public static class VariationInfoEntity {
    public Long variation_id;
    public String variation_title;
    public String publish_date;
    public String main_keyword;
    /**
     * Nested list, so a variation with no topics may give an empty list or null.
     */
    public List<VariationListEntity.VariationTopicEntity> topic;
}

public static class VariationTopicEntity {
    public String keyword;
    public String search_word;
    public String main_recipe_image;
}
}

package jp.co.valvilio.recipe.infrastructure.entity.net;

public class VariationListEntity$VariationTopicEntity {
    public String keyword;
    /**
     * keyword and search_word are separate keys; nothing here ties one to the other.
     */
    public String search_word;
    public String main_recipe_image;
}

package jp.co.valvilio.recipe.domain.entity;

/**
 * One topic: keyword, search word and main recipe image path.
 */
public class VariationListItem$VariationTopicItem {

    public String keyword;
    public String searchWord;
    public String mainRecipeImage;

}

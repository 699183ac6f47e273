package jp.co.valvilio.recipe.domain.entity;

import java.util.List;

/**
 * A main keyword and its topics. topics can be null.
 */
public class VariationListItem {

    public String mainKeyword;
    public String variationTitle;
    public List<VariationListItem$VariationTopicItem> topics;

}

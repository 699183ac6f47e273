package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class VariationListEntity$VariationInfoEntity {
    public Long variation_id;
    public String variation_title;
    /**
     * publish_date is a raw string; topic may be null or empty.
     */
    public String publish_date;
    public String main_keyword;
    public List<VariationListEntity$VariationTopicEntity> topic;
}

package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class SeasonCategoryRssEntity$SeasonCategoryRssItemEntity {
    /**
     * Primitive int, so a missing id reads as 0.
     */
    public int id;
    public String title;
    public List<SeasonCategoryRssEntity$SeasonCategoryRssCategoryEntity> category;
}

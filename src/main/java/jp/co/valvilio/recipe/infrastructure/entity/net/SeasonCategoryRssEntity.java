package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class SeasonCategoryRssEntity {

    /**
     * Items of the season feed; each carries its own category list.
     */
    public List<SeasonCategoryRssEntity$SeasonCategoryRssItemEntity> item;
}

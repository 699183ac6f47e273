/*
 * Models a seasonal category RSS feed as a list of items, each holding a list of named category
 * links.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class SeasonCategoryRssEntity {

    public List<SeasonCategoryRssEntity.SeasonCategoryRssItemEntity> item;

public static class SeasonCategoryRssCategoryEntity {
    public String link;
    public String name;
}

public static class SeasonCategoryRssItemEntity {
    /**
     * A primitive int, so a missing id reads as 0, not null.
     */
    public int id;
    public String title;
    public List<SeasonCategoryRssEntity.SeasonCategoryRssCategoryEntity> category;
}
}

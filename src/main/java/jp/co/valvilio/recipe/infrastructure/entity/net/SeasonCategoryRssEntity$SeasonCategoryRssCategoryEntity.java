package jp.co.valvilio.recipe.infrastructure.entity.net;

public class SeasonCategoryRssEntity$SeasonCategoryRssCategoryEntity {
    /**
     * Plain link and name pair; both strings, possibly null.
     */
    public String link;
    public String name;
}

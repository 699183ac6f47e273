package jp.co.valvilio.recipe.domain.entity;

/**
 * Feed entry. The dates are kept as raw strings, not parsed.
 */
public class RssListItem {
    public String title;
    public String lastBuildDate;
    public String image;
    public String link;
    public String description;
    public String pubDate;

}

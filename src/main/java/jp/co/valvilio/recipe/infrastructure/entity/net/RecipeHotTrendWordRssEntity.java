/*
 * Holds one RSS entry's text fields plus an image value, with dates as unparsed strings.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * RSS mapping Entity
 */
public class RecipeHotTrendWordRssEntity {
    public String description;
    public String image;
    public String link;
    public String lastBuildDate;
    public String pubDate;
    public String title;
}

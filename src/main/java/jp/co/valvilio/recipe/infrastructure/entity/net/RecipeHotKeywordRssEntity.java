/*
 * Holds the text fields of one RSS entry, with dates kept as unparsed strings.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * RSS mapping Entity
 */
public class RecipeHotKeywordRssEntity {
    public String description;
    public String link;
    public String lastBuildDate;
    public String pubDate;
    public String title;
}

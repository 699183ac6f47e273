package jp.co.valvilio.recipe.domain.entity;

/**
 * One article of the news list: title, link, description, how long ago it was posted and whether
 * it has been read.
 */
public class NewsListItem {
    public String title;
    public String link;
    public String description;
    public String localizedDateString;
    public boolean isRead;
}

package jp.co.valvilio.recipe.search;

/**
 * A row of the recently viewed list. recipeId is kept as text.
 */
public class LatestSeenItem {
    public int id;
    public String recipeId;
    public String title;
    public String url;
    public String materials;
    public String imgUrl;
    public String nickName;
    public String createDate;
}

package jp.co.valvilio.recipe.data.entity.db;

/**
 * A row of latestSeenTbl (recently viewed recipes). createDate is filled by the table.
 */
public class LatestSeenTblEntity {
    public int _id;
    public Long recipeId;
    public String recipeTitle;
    public String recipeUrl;
    public String materials;
    public String imgUrl;
    public String nickName;
    public String createDate;
}

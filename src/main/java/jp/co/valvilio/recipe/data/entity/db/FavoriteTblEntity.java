package jp.co.valvilio.recipe.data.entity.db;

/**
 * A row of favoriteTbl (favorites kept on the device while logged out). recipeId is stored as
 * text; materials are joined with "、".
 */
public class FavoriteTblEntity {
    public int _id;
    public String recipeId;
    public String recipeTitle;
    public String recipeUrl;
    public String materials;
    public String imgUrl;
    public String nickName;
    public String createDate;
    public Integer syncFlg;
    public Integer tsukurepoCount;
}

package jp.co.valvilio.recipe.domain.entity;

import java.util.List;

/**
 * A favorite recipe. favoriteRecipeId is the server's id of the favorite (null for a guest's local
 * favorite); tagId is the folder it is being moved from.
 */
public class FavoriteRecipeItem {
    public Long recipeId;
    public Long favoriteRecipeId;
    public String imgUrl;
    public String nickName;
    public String recipeTitle;
    public List<String> materials;
    public Long allReportCount;
    public Integer tagId;
}

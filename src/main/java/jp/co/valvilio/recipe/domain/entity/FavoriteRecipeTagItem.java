package jp.co.valvilio.recipe.domain.entity;

/**
 * A favorite folder (tag) with its recipe count and cover image. tagId -1 marks the entry for all
 * favorites (or, in the folder picker, the entry that makes a new folder).
 */
public class FavoriteRecipeTagItem {
    public Integer tagId;
    public String tagName;
    public int recipeCount;
    public String tagImage;

    /**
     * A new entry for all favorites (tagId -1); the caller fills in the count.
     */
    public static FavoriteRecipeTagItem getAllFavoriteRecipeTag() {
        FavoriteRecipeTagItem item = new FavoriteRecipeTagItem();
        item.tagId = -1;
        return item;
    }
}

package jp.co.valvilio.recipe.domain.dto;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;

/**
 * One page of favorite recipes with the total count and the page's hit count.
 */
public class FavoriteRecipeListDto {
    public int count;
    public int hits;
    public List<FavoriteRecipeItem> items;
}

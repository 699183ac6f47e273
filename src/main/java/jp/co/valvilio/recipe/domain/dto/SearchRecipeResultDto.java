package jp.co.valvilio.recipe.domain.dto;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

/**
 * One page of a recipe search: total hit count, current page, hits on this page and the recipes.
 */
public class SearchRecipeResultDto {
    public int count;
    public int current;
    public int hits;
    public List<RecipeDetailItem> list;
}

package jp.co.valvilio.recipe.domain.dto.category;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

/**
 * A category's ranking: the total recipe count, the top recipes (ranked from 1) and the category
 * list.
 */
public class CategoryRankingDto {
    public int recipeCount;
    public List<RecipeDetailItem> recipeList;
    public List<CategoryListItem> categoryList;
}

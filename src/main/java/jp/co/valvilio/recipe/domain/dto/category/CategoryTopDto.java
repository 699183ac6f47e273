package jp.co.valvilio.recipe.domain.dto.category;

import java.util.List;
import java.util.Map;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

/**
 * The category top screen: up to three season categories and all categories grouped by label id
 * (in label order).
 */
public class CategoryTopDto {
    public List<CategoryListItem> seasonCategoryList;
    public Map<Long, List<CategoryListItem>> categoryMap;
}

/*
 * Mutable holder for a category list, which MenuThemePage creates and fills.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

public class CategoryHolder {
    public List<CategoryListItem> categoryList;
}

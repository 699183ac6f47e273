package jp.co.valvilio.recipe.domain.dto.menu;

import java.util.List;
import java.util.Map;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

/**
 * The menu top screen: the menu themes and the menu categories grouped by label name (in label
 * order).
 */
public class MenuTopDto {
    public List<MenuThemeListItem> menuThemeListItems;
    public Map<String, List<CategoryListItem>> menuCategoryMap;
}

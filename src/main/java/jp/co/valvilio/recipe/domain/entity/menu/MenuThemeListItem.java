package jp.co.valvilio.recipe.domain.entity.menu;

import java.util.List;

/** テーマ単位のレシピリストITEM */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MenuThemeListItem {
    /** テーマID */
    public Long menuThemeId;
    /** テーマの種類 */
    public Short menuThemeType;
    /** メニューID */
    public Long menuId;
    /** レシーピの特定テーマのリスト */
    public List<MenuRecipeListItem> menuRecipeListItemList;
}

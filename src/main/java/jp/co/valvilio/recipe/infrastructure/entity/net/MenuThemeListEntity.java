/*
 * Theme list response in which each row flattens a theme together with its parent menu's fields,
 * while the recipe rows reuse MenuContentsEntity's recipe type.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.net.MenuContentsEntity.MenuRecipeResultEntity;

public class MenuThemeListEntity extends RecipeApiEntity {

    public List<MenuThemeResultEntity> result;

    /**
     * This is a different class from MenuContentsEntity.MenuThemeResultEntity despite the same
     * simple name, so imports must pick the intended one.
     */
    public static class MenuThemeResultEntity {
        public Long menuId;
        public String menuTitle;
        public String menuDate;
        public String menuDescription;
        public String menuThemeName;
        public String menuThemeTitle;
        public String menuThemeDescription;
        public Long menuThemeId;
        public Short menuThemeType;
        public String menuKeyword;
        public String categoryCode;
        public boolean isMidSameSmall;
        public List<MenuRecipeResultEntity> recipe;
    }
}

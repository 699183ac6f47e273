/*
 * Menu contents response nested three levels deep: one menu result holds its supervisor and a list
 * of themes, and each theme holds a list of recipe rows. Fields use camelCase names, unlike the
 * snake_case fields of several sibling entities. MenuContentsResultEntity and
 * MenuRecipeResultEntity are reused by MenuContentsListEntity and MenuThemeListEntity, so changing
 * them changes those responses too.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class MenuContentsEntity extends RecipeApiEntity {

    public MenuContentsResultEntity result;

    public static class MenuContentsResultEntity {
        public Long menuId;
        public String menuTitle;
        public String menuDate;
        public String menuDescription;
        public Supervisor supervisor;
        public List<MenuThemeResultEntity> menuTheme;
        public String menuKeyword;
        public String categoryCode;
    }

    public static class Supervisor {
        public String name;
        public String image;
    }

    public static class MenuThemeResultEntity {
        public Long menuThemeId;
        public String menuThemeTitle;
        public String menuThemeName;
        public String menuThemeDescription;
        public Short menuThemeType;
        public List<MenuRecipeResultEntity> recipe;
    }

    /**
     * Recipe row shared with MenuThemeListEntity; recipeId and the two counts are nullable Long
     * wrappers, so they can be null when absent rather than 0.
     */
    public static class MenuRecipeResultEntity {
        public String menuRecipeName;
        public Short menuRecipeType;
        public Long recipeId;
        public String recipeTitle;
        public String recipeFoodImage;
        public String menuFoodName;
        public String nickname;
        public Long reportCount;
        public List<String> recipeMaterialNames;
        public Long stampCount;
    }
}

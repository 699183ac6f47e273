package jp.co.valvilio.recipe.presentation.menutheme;

/**
 * MenuThemePage sets only totalCount; the screen sets title (the category name) before showing it.
 */
public class MenuPageInfo {
    public String title;
    public int totalCount;
}

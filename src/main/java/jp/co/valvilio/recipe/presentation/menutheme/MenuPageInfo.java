package jp.co.valvilio.recipe.presentation.menutheme;

/**
 * MenuThemePage sets only totalCount, so categoryCode stays null there.
 */
public class MenuPageInfo {
    public String categoryCode;
    public int totalCount;
}

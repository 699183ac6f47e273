package jp.co.valvilio.recipe.domain.entity;

/**
 * What a picker row does, as chosen by getItemType.
 */
public enum RecipeEditCategoryListItem$CATEGORY_ITEM_TYPE {
    EXPANDABLE,
    SELECTABLE
}

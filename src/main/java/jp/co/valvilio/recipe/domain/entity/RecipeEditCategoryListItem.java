/*
 * Represents one row of a three-level category picker, built either from a top-level
 * CategoryEntity.Category or from a CategoryListItem plus a given level. Rows start collapsed,
 * unselected and shown; show, hide, expand and collapse only flip those flags. getItemType picks
 * from the level whether a row opens further or can be picked, and createCategoryCode joins the
 * ids present into a hyphenated code.
 */
package jp.co.valvilio.recipe.domain.entity;

import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

public class RecipeEditCategoryListItem {

    public RecipePubApi.CategoryType categoryType;
    public String categoryName;
    public Long largeId;
    public Long mediumId;
    public Long smallId;
    public boolean shouldOmitSmallCategory;
    public boolean isExpanded;
    public boolean isSelected;
    public boolean isShown;

    /**
     * Always builds a Large row: only largeId is set, so createCategoryCode yields just that id,
     * for example "3".
     */
    public RecipeEditCategoryListItem(CategoryEntity.Category item) {
        categoryType = RecipePubApi.CategoryType.Large;
        categoryName = item.category_name;
        // The source id is cast to long and then boxed into the Long field.
        largeId = (long) item.category_id;
        mediumId = null;
        smallId = null;
        shouldOmitSmallCategory = false;
        isExpanded = false;
        isSelected = false;
        isShown = true;
    }

    /**
     * The level comes from the argument and is not derived from which ids are null.
     */
    public RecipeEditCategoryListItem(RecipePubApi.CategoryType categoryType, CategoryListItem item) {
        this.categoryType = categoryType;
        categoryName = item.categoryName;
        largeId = item.categoryLargeId;
        mediumId = item.categoryMediumId;
        smallId = item.categorySmallId;
        shouldOmitSmallCategory = item.isCategoryOmit;
        isExpanded = false;
        isSelected = false;
        isShown = true;
    }

    /**
     * Traces: ids 3, 12, null give "3-12"; 3, 12, 45 give "3-12-45". A null largeId is appended as
     * the text "null".
     */
    public String createCategoryCode() {
        final StringBuilder builder = new StringBuilder();
        builder.append(largeId);
        if(mediumId != null) {
            builder.append("-").append(mediumId);
        }
        // The small id is checked on its own, so ids 3, null, 45 give "3-45".
        if(smallId != null) {
            builder.append("-").append(smallId);
        }
        return builder.toString();
    }

    public void show() {
        isShown = true;
    }

    public void hide() {
        isShown = false;
    }

    public void expand() {
        isExpanded = true;
    }

    public void collapse() {
        isExpanded = false;
    }

    /**
     * Large is always EXPANDABLE and Small always SELECTABLE; Medium is SELECTABLE only when
     * shouldOmitSmallCategory is true. A null categoryType makes the switch throw
     * NullPointerException.
     */
    public RecipeEditCategoryListItem.CATEGORY_ITEM_TYPE getItemType() {
        final RecipeEditCategoryListItem.CATEGORY_ITEM_TYPE type;
        switch (categoryType) {
            case Large:
                type = RecipeEditCategoryListItem.CATEGORY_ITEM_TYPE.EXPANDABLE;
                break;
            case Medium:
                type = (shouldOmitSmallCategory) ? RecipeEditCategoryListItem.CATEGORY_ITEM_TYPE.SELECTABLE : RecipeEditCategoryListItem.CATEGORY_ITEM_TYPE.EXPANDABLE;
                break;
            case Small:
                type = RecipeEditCategoryListItem.CATEGORY_ITEM_TYPE.SELECTABLE;
                break;
            default:
                throw new IllegalStateException("Category type should be Large, Medium or Small");
        }
        return type;
    }

public enum CATEGORY_ITEM_TYPE {
    EXPANDABLE,
    SELECTABLE
}
}

package jp.co.valvilio.recipe.domain.entity;

/**
 * A category id and its name, as offered in the category picker.
 */
public class CategoryItem {
    public Long categoryId;
    public String categoryName;

    public CategoryItem(Long categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}

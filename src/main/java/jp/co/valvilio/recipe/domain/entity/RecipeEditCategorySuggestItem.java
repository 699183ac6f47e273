/*
 * Suggested category with snake_case level ids and a name; isSelected starts false.
 */
package jp.co.valvilio.recipe.domain.entity;

public class RecipeEditCategorySuggestItem {
    public Long category_large_id;
    public Long category_medium_id;
    public Long category_small_id;
    public String category_small_name;
    public boolean isSelected;
}

/*
 * A recipe cost choice, an id and its name; noSelectedItem, with id -1 and an empty name, is the
 * shared entry meaning no cost chosen.
 */
package jp.co.valvilio.recipe.domain.entity;

public class RecipeCostItem {
    public static final Long NO_SELECTED_COST_ID = -1L;
    public static final RecipeCostItem noSelectedItem
        = new RecipeCostItem(NO_SELECTED_COST_ID, "");

    public Long costId;
    public String costName;

    public RecipeCostItem() {

    }

    public RecipeCostItem(Long costId, String costName) {
        this.costId = costId;
        this.costName = costName;
    }

    @Override
    public String toString() {
        // Only the name, so turning the item into a string shows just that text.
        return costName;
    }
}

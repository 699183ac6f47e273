/*
 * Holds an id and name pair. A shared sentinel with id -1 and an empty name stands for no choice.
 * toString returns the name, so the object can be shown where text is expected.
 */
package jp.co.valvilio.recipe.domain.entity;

public class RecipeIndicationItem {
    public static final Long NO_SELECTED_INDICATION_ID = -1L;
    /**
     * One shared instance whose fields are public, so changing them affects every place that uses
     * it.
     */
    public static final RecipeIndicationItem noSelectedItem
        = new RecipeIndicationItem(NO_SELECTED_INDICATION_ID, "");

    public Long indicationId;
    public String indicationName;

    public RecipeIndicationItem() {

    }

    public RecipeIndicationItem(Long indicationId, String indicationName) {
        this.indicationId = indicationId;
        this.indicationName = indicationName;
    }

    @Override
    public String toString() {
        return indicationName;
    }
}

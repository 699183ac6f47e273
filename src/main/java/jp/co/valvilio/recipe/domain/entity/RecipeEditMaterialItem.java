package jp.co.valvilio.recipe.domain.entity;

/**
 * One material line of a recipe being edited: name and quantity (free text).
 */
public class RecipeEditMaterialItem implements Cloneable {
    public String materialName;
    public String quantity;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

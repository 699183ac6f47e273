package jp.co.valvilio.recipe.domain.dto;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;

/**
 * The materials of a recipe being edited: how many it serves and the material lines.
 */
public class RecipeMaterialDto implements Cloneable {
    public String servingFor;
    public List<RecipeEditMaterialItem> items;

    /**
     * A copy with its own list of copied lines, so later edits of this one leave the copy as it
     * was.
     */
    @Override
    public Object clone() {
        final RecipeMaterialDto copy;
        try {
            copy = (RecipeMaterialDto) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        if (items != null) {
            copy.items = new ArrayList<>();
            for (RecipeEditMaterialItem item : items) {
                copy.items.add(item == null ? null : (RecipeEditMaterialItem) item.clone());
            }
        }
        return copy;
    }
}

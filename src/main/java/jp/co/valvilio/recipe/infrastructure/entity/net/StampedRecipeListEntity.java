package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * Stamped recipe interface , response entity
 */
public class StampedRecipeListEntity extends RecipeApiEntity {

    /**
     * One entry per stamped recipe; stamp_num arrives as stampCount.
     */
    public List<StampedRecipeListEntity$StampedRecipeEntity> result;

}

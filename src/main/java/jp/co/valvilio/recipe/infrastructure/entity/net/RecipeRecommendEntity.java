/*
 * Wraps a response whose result is a flat list of Long values, with no nested objects.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class RecipeRecommendEntity extends RecipeApiEntity {

    private static final String TAG = RecipeRecommendEntity.class.getSimpleName();
    public List<Long> result;

}

package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class VariationListEntity extends RecipeApiEntity {

    /**
     * A list of variations, each with its own topic list.
     */
    public List<VariationListEntity$VariationInfoEntity> result;
}

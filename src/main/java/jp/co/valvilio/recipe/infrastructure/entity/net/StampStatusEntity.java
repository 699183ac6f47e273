package jp.co.valvilio.recipe.infrastructure.entity.net;

public class StampStatusEntity extends RecipeApiEntity {

    /**
     * Holds the pushed stamp type inside result.
     */
    public StampStatusEntity$StampStatusResultEntity result;
}

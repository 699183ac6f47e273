package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RelatedWordEntity extends RecipeApiEntity {

    /**
     * Words sit one level down, in result.relatedword.
     */
    public RelatedWordEntity$RelatedWordResultEntity result;

}

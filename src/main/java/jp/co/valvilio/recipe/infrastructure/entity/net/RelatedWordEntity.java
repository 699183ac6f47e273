/*
 * Wraps a related word response, where result holds a list of words as strings.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class RelatedWordEntity extends RecipeApiEntity {

    public RelatedWordEntity.RelatedWordResultEntity result;

public static class RelatedWordResultEntity {
    public List<String> relatedword;
}
}

package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * result is a list; an empty list and a missing key (null) differ.
 */
public class RecipeEditListEntity extends RecipeApiEntity {
  public List<RecipeEditListEntity$RecipeListResultEntity> result;
}

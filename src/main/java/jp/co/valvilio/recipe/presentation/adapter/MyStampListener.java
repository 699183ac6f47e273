/*
 * Callback for a tap on a MyStamp recipe, given its recipe id.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface MyStampListener {
  void onRecipeClick(Long recipeId);
}

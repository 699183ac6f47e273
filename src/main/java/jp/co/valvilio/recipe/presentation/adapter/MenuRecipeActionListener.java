/*
 * Callback that MenuRecipeAdapter's host implements to receive the id of the tapped recipe.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface MenuRecipeActionListener {
    public void onRecipeClicked(final Long id);
}

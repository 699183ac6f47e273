/*
 * Callback contract with two operations: delete the row at a given position and refresh the view.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface MaterialListListener {
    public void deleteItem(int position);
    public void refreshView();
}

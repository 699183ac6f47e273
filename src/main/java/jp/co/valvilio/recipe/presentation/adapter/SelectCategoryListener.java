/*
 * Receives the adapter position of a chosen category whose delete icon was tapped.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface SelectCategoryListener {
    void onDeleteItem(int position);
}

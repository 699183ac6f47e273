/*
 * Receives taps on material rows: the row position, and which = 2 for the name field or 3 for the
 * quantity field.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface MaterialActionListener {
    void onMaterialAction(int position, int which);
}

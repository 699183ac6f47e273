/*
 * Callback taking a selected item's id; boxed Long, so null is possible.
 */
package jp.co.valvilio.recipe.adapter;

public interface ItemIdListener {
    void onIdSelected(Long id);
}

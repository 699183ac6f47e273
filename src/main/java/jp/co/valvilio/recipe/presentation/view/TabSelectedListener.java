/*
 * Callback that receives the index of the bottom navigation tab the user chose.
 */
package jp.co.valvilio.recipe.presentation.view;

public interface TabSelectedListener {

  void onTabSelected(int position);
}

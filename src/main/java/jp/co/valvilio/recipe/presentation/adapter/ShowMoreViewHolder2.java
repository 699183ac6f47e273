/*
 * Holder for the show-more row, which needs no child views, only its owning adapter and root view.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class ShowMoreViewHolder2 extends MenuBaseViewHolder {
  final MenuThemeLimitAdapter ownerAdapter;

  ShowMoreViewHolder2(MenuThemeLimitAdapter adapter, View view) {
    super(adapter, view);
    this.ownerAdapter = adapter;
  }
}

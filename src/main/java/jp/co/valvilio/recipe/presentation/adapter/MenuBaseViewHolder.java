/*
 * Common base for the menu list's row holders, keeping the owning MenuThemeLimitAdapter and the
 * row's root view.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuBaseViewHolder extends RecyclerView.ViewHolder {
  final MenuThemeLimitAdapter adapter;
  View view;

  public MenuBaseViewHolder(MenuThemeLimitAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    this.view = view;
  }
}

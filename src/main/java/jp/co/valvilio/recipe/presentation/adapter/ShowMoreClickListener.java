/*
 * Handles the show-more tap: it removes the row at the last visible index, inserts hiddenItems at
 * an index read after that removal, then tells the adapter's listener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class ShowMoreClickListener implements View.OnClickListener {
  final MenuThemeLimitAdapter adapter;

  ShowMoreClickListener(MenuThemeLimitAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    adapter.removeItem(adapter.visibleItems.size() - 1);
    adapter.addAllAt(adapter.visibleItems.size() - 1, adapter.hiddenItems);
    adapter.listener.onShowMoreClick();
  }
}

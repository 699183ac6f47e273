/*
 * Forwards a tap on a related-item card to RelatedItemListener, passing the item at the holder's
 * current adapter position.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RelatedItemClickListener implements View.OnClickListener {
  final RelatedItemAdapter outerAdapter;
  final RelatedItemListener listener;
  final RelatedItemAdapter adapter;
  final RelatedItemViewHolder holder;

  RelatedItemClickListener(RelatedItemAdapter outerAdapter, RelatedItemListener listener, RelatedItemAdapter adapter, RelatedItemViewHolder holder) {
    this.outerAdapter = outerAdapter;
    this.listener = listener;
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The position is read at click time so inserts and removals are accounted for; NO_POSITION
    // drops the tap.
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    listener.onItemClick(adapter.getItem(position));
  }
}

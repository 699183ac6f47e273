/*
 * Delete click handler for one sort row; it reads the row's position when the click happens and
 * reports the matching item index to the adapter's callback.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final MaterialSortAdapter adapter;
    final RecyclerView.ViewHolder holder;
    DeleteClickListener(MaterialSortAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // item position
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to a row, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The header takes adapter position 0, so adapter position 3 is item index 2.
        int itemPosition = position - 1;
        adapter.callback.onStampAdded(itemPosition);
    }
}

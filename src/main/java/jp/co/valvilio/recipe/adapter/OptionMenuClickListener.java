/*
 * Click handler for a report card's option icon. It hands the adapter position and the holder's
 * popupMenu view to the adapter's listener.
 */
package jp.co.valvilio.recipe.adapter;

import android.util.Log;
import android.view.View;

class OptionMenuClickListener implements View.OnClickListener {
    final TsukurepoListAdapter adapter;
    /**
     * Position captured when the row was bound; it is not looked up again at click time.
     */
    final int position;
    final TsukurepoViewHolder holder;

    OptionMenuClickListener(final TsukurepoListAdapter adapter, final int position, final TsukurepoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.v( TsukurepoListAdapter.TAG, "clicked option image");
        adapter.listener.onOptionMenuClick(position, holder.popupMenu);
    }
}

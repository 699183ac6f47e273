/*
 * Turns a tap on a row's delete icon into an item click on the owning list. It passes the stored
 * position and the icon's view id, so one list item-click listener handles it.
 */
package jp.co.valvilio.recipe.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class DeleteImageClickListener implements View.OnClickListener {
    final LatestSeenAdapter adapter;
    final ViewGroup group;
    final int position;

    /**
     * The position is captured when the row is bound. A fresh instance per bind keeps it matched
     * to the recycled view's current row.
     */
    DeleteImageClickListener(LatestSeenAdapter adapter, ViewGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.v("onClick", "Delete button clicked");
        ((ListView) group).performItemClick(v, position, v.getId());
    }
}

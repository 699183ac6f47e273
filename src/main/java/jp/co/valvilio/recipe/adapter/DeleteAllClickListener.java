/*
 * Turns a tap on the delete-all button into an item click on the owning list. The list's own
 * item-click listener then handles it, with the clicked view's id passed as the item id.
 */
package jp.co.valvilio.recipe.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class DeleteAllClickListener implements View.OnClickListener {
    final LatestSeenAdapter adapter;
    final ViewGroup group;
    final int position;

    /**
     * Takes the parent of the row being built. The parent must be a ListView, or the cast in
     * onClick fails.
     */
    DeleteAllClickListener(LatestSeenAdapter adapter, ViewGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Re-posts the click through performItemClick. Each button click therefore reaches the
        // same listener as a row click, told apart only by view id.
        Log.v("onClick", "Delete all button clicked");
        ((ListView) group).performItemClick(v, position, v.getId());
    }
}

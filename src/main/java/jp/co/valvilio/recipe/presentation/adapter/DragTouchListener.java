/*
 * Touch handler for a sort row's drag handle; on the first finger-down it hands that row's holder
 * to the adapter's dragStarter.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {

    final MaterialSortAdapter adapter;

    final RecyclerView.ViewHolder holder;

    DragTouchListener(MaterialSortAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN triggers the hand-off, so moves and lifts of the same gesture do
        // nothing here.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            adapter.dragStarter.onViewRecycled(holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

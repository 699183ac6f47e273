/*
 * Touch listener for a sort handle that, on each press, hands its holder to the sort adapter's
 * dragStartListener through onViewRecycled.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手順並び替え用のドラッグリスナー
 */
class ProcessTouchListener implements View.OnTouchListener {

    final RecipeSortAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ProcessTouchListener(RecipeSortAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // getActionMasked compares only the action bits, dropping the pointer index, so a
        // first-finger press matches ACTION_DOWN.
        if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
            adapter.dragStartListener.onViewRecycled(holder);
        }
        // Returning true for every event consumes all touches on the view, including moves and
        // releases.
        return true;
    }
}

/*
 * Click listener that, like ProcessDeleteClickListener, passes the holder's current adapter
 * position to the listener's deleteItem.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 手順テキスト押下リスナー
 */
class ProcessImageClickListener implements View.OnClickListener {

    final RecipeEditProcessAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ProcessImageClickListener(RecipeEditProcessAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is taken at click time, not when the listener was created.
        adapter.listener.deleteItem(holder.getAdapterPosition());
    }
}

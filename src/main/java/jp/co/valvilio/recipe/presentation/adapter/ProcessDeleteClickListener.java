/*
 * Click listener that asks the adapter's MaterialListListener to delete the row this holder shows.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 手順アイテム領域のクリックリスナー
 */
class ProcessDeleteClickListener implements View.OnClickListener {

    final RecipeEditProcessAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ProcessDeleteClickListener(RecipeEditProcessAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at click time, so it reflects moves since binding; it is
        // NO_POSITION (-1) while the position is unknown.
        adapter.listener.deleteItem(holder.getAdapterPosition());
    }
}

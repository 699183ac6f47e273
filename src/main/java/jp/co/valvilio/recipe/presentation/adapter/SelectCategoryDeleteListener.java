package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SelectCategoryDeleteListener implements View.OnClickListener {
    final SelectCategoryAdapter adapter;
    final SelectCategoryViewHolder holder;

    SelectCategoryDeleteListener(SelectCategoryAdapter adapter, SelectCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Position is read at tap time, so earlier deletions do not shift it. A row pending
        // removal has no position and the tap does nothing.
        int position = this.holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        this.adapter.listener.onDeleteItem(position);
    }
}

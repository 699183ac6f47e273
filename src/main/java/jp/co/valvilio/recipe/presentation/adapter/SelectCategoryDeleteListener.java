package jp.co.valvilio.recipe.presentation.adapter;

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
        // Position is read at tap time, so earlier deletions do not shift it. It is -1 while the
        // row is pending removal.
        this.adapter.listener.onDeleteItem(this.holder.getAdapterPosition());
    }
}

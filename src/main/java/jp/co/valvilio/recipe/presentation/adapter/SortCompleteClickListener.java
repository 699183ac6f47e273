package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

/**
 * 並び替え完了ボタンのクリックリスナー
 */
class SortCompleteClickListener implements View.OnClickListener {

    final RecipeSortAdapter adapter;

    SortCompleteClickListener(RecipeSortAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The new order is already in processItems, so completing only asks the listener to refresh.
        adapter.listener.refreshView();
    }
}

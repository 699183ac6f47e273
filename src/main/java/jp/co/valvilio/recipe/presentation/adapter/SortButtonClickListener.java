/*
 * Sort button handler for the edit list footer; each click calls onStampRemoved with 2 on the
 * adapter's callback.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class SortButtonClickListener implements View.OnClickListener {

    final MaterialEditAdapter adapter;

    SortButtonClickListener(MaterialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onStampRemoved(2);
    }
}

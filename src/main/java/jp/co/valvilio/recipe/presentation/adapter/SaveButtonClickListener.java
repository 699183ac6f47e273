/*
 * Save button handler for the edit list footer; each click calls onRefresh on the adapter's
 * callback.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class SaveButtonClickListener implements View.OnClickListener {

    final MaterialEditAdapter adapter;

    SaveButtonClickListener(MaterialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onRefresh();
    }
}

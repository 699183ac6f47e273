/*
 * Click handler for the add button in the edit list footer; it calls showStamps and then onClose
 * on the adapter's callback, in that order.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {

    final MaterialEditAdapter adapter;

    AddButtonClickListener(MaterialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.showStamps();
        adapter.callback.onClose();
    }
}

/*
 * Passes a tap on a material's name field to the adapter's listener with action code 2, along with
 * the row position captured when getView created this listener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class MaterialNameClickListener implements View.OnClickListener {

    final MaterialAdapter adapter;
    /**
     * Fixed when created, which is why getView makes a new listener for each bind.
     */
    final int position;

    MaterialNameClickListener(MaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 2: 材料名欄のタップ
        adapter.listener.onMaterialAction(position, 2);
    }
}

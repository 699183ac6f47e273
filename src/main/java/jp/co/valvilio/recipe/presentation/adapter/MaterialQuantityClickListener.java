/*
 * Passes a tap on a material's quantity field to the adapter's listener with action code 3, along
 * with the row position captured when getView created this listener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class MaterialQuantityClickListener implements View.OnClickListener {

    final MaterialAdapter adapter;
    /**
     * Fixed when created, which is why getView makes a new listener for each bind.
     */
    final int position;

    MaterialQuantityClickListener(MaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 3: 数量欄のタップ
        adapter.listener.onMaterialAction(position, 3);
    }
}

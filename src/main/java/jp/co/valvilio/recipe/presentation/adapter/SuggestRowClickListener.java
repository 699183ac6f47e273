/*
 * Makes a tap anywhere on a suggestion row flip its checkbox, which in turn fires the checkbox's
 * change listener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class SuggestRowClickListener implements View.OnClickListener {
    final SuggestCategoryAdapter adapter;
    final SuggestViewHolder holder;

    SuggestRowClickListener(SuggestCategoryAdapter adapter, SuggestViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
    }
}

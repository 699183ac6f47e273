/*
 * On confirmation, removes the material at the captured position from the editor's current list
 * and redraws the whole sort list.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class MaterialDeleteClickListener implements DialogInterface.OnClickListener {
    final EditRecipeMaterialActivity activity;
    final int position;

    MaterialDeleteClickListener(EditRecipeMaterialActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must still be in range; a stale index throws IndexOutOfBoundsException.
        this.activity.currentDto.items.remove(this.position);
        this.activity.sortAdapter.notifyDataSetChanged();
    }
}

/*
 * Handles a tap on the category card's show-more or close button. It flips the adapter's shared
 * expanded flag and forces the category cells to be rebuilt on the next bind.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ExpandToggleListener implements View.OnClickListener
{
    final MenuThemeAdapter adapter;
    final ImageView expandIcon;
    final TextView expandText;
    ExpandToggleListener(final MenuThemeAdapter adapter,
                         final ImageView icon,
                         final TextView text){
        this.adapter = adapter;
        this.expandIcon = icon;
        this.expandText = text;
    }

    @Override
    public void onClick(View v) {
        // The callback gets the state from before the flip, so a tap while collapsed passes false.
        adapter.listener.onExpandToggled(adapter.expanded);
        adapter.expanded = !adapter.expanded;
        adapter.rebuildRequired = true;
        adapter.updateExpandButton(expandIcon, expandText);
        adapter.notifyDataSetChanged();
    }
}

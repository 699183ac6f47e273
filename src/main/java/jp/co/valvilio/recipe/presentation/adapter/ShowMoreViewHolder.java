/*
 * Holds the show-more row's arrow and label, and starts them in the collapsed look with a down
 * arrow and the more-show text, which matches the state setCategories leaves the adapter in.
 * MoreToggleClickListener switches both on each tap. The adapter's context is read here, so it
 * must already be set.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class ShowMoreViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;
    ImageView arrowIcon;
    TextView expandedText;
    View itemView;

    ShowMoreViewHolder(CategoryAdapter categoryAdapter, View view) {
        super(view);
        this.adapter = categoryAdapter;
        this.itemView = view;
        this.arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        this.arrowIcon.setImageResource(R.drawable.arrow_down);
        this.expandedText = (TextView) view.findViewById(R.id.expanded_text);
        this.expandedText.setText(categoryAdapter.context.getString(R.string.more_show_text));
    }
}

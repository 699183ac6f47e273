/*
 * Caches the views of one recipe row, so the adapter's bind step can set the title, materials,
 * image and status badges without looking them up again.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.view.SquareImageView;

public class RecipeEditViewHolder extends ViewHolder {
    final RecipeEditAdapter adapter;
    public final ImageView foodImage;
    public final TextView materialsText;
    public final LinearLayout pendingStatusLayout;
    public final ImageView noImageView;
    public final LinearLayout publishStatusLayout;
    /**
     * The row's root view, which carries the item tag and the click listener.
     */
    public final View rootView;
    public final LinearLayout returnStatusLayout;
    public final TextView titleText;
    public final LinearLayout draftStatusLayout;

    public RecipeEditViewHolder(RecipeEditAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
        this.foodImage = (ImageView) view.findViewById(R.id.recipe_food_image);
        // The placeholder is cast to SquareImageView, so the layout must use that type for this id
        // or the cast fails.
        this.noImageView = (SquareImageView) view.findViewById(R.id.recipe_food_image_none);
        this.titleText = (TextView) view.findViewById(R.id.recipe_title);
        this.materialsText = (TextView) view.findViewById(R.id.recipe_materials);
        // Each status layout is a separate badge, and bind shows at most one of the four.
        this.returnStatusLayout = (LinearLayout) view.findViewById(R.id.recipe_status_return);
        this.publishStatusLayout = (LinearLayout) view.findViewById(R.id.recipe_status_publish);
        this.pendingStatusLayout = (LinearLayout) view.findViewById(R.id.recipe_status_pending);
        this.draftStatusLayout = (LinearLayout) view.findViewById(R.id.recipe_status_draft);
    }
}

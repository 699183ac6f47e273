/*
 * Caches the child views of one recipe card, looked up once when MenuRecipeAdapter inflates the
 * row, so each bind only sets content. Every id must exist in list_layout_menu_recipe_item with
 * the cast type, or construction or a later bind fails.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import jp.co.valvilio.recipe.R;

public class MenuRecipeViewHolder extends RecyclerView.ViewHolder {

    final MenuRecipeAdapter adapter;
    View rootView;
    /**
     * Receives the recipe photo; recipeNoImage takes its place when there is no image path.
     */
    RoundedImageView recipeImage;
    ImageView recipeNoImage;
    ImageView recipeType;
    TextView titleText;
    TextView materialsText;
    TextView nicknameText;
    /**
     * Shown or hidden as a whole by report count; reportCountText holds the formatted number.
     */
    RelativeLayout reportArea;
    TextView reportCountText;

    public MenuRecipeViewHolder(MenuRecipeAdapter a, View rootView) {
        super(rootView);
        this.adapter = a;
        this.rootView = rootView;
        recipeImage = (RoundedImageView) rootView.findViewById(R.id.recipe_image);
        recipeNoImage = (ImageView) rootView.findViewById(R.id.recipe_no_image);
        recipeType = (ImageView) rootView.findViewById(R.id.menu_recipe_type);
        titleText = (TextView) rootView.findViewById(R.id.recipe_title);
        materialsText = (TextView) rootView.findViewById(R.id.recipe_material);
        nicknameText = (TextView) rootView.findViewById(R.id.nickname);
        reportArea = (RelativeLayout) rootView.findViewById(R.id.report_count_area);
        reportCountText = (TextView) rootView.findViewById(R.id.report_count);
    }

}

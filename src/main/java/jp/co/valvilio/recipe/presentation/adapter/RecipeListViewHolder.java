/*
 * Caches the views of one recipe row, found by id when the holder is created. PickupRecipeAdapter
 * can then fill the image, title, materials, nickname, report count and icon badges on each bind
 * without repeated lookups.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class RecipeListViewHolder extends RecyclerView.ViewHolder {
  /**
   * Fields are package-private so adapters in this package can set text, images and visibility on
   * them directly.
   */
  ImageView recipeImage;
  ImageView recipeLoadImage;
  ImageView recipeNoImage;
  ImageView pickupIcon;
  TextView  recipeTitle;
  TextView  recipeMaterials;
  TextView  nickname;
  RelativeLayout reportCounterArea;
  TextView reportCount;
  ImageView shopIcon;
  ImageView prIcon;
  /**
   * The adapter that built this holder, fixed for the holder's lifetime.
   */
  final PickupRecipeAdapter adapter;

  public RecipeListViewHolder(PickupRecipeAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    recipeImage = (ImageView) view.findViewById(R.id.recipe_image);
    recipeLoadImage = (ImageView)view.findViewById(R.id.recipe_load_image);
    recipeNoImage = (ImageView)view.findViewById(R.id.recipe_no_image);
    pickupIcon = (ImageView) view.findViewById(R.id.pickup_icon);
    recipeTitle = (TextView) view.findViewById(R.id.recipe_title);
    recipeMaterials = (TextView) view.findViewById(R.id.recipe_materials);
    nickname = (TextView) view.findViewById(R.id.nickname);
    reportCounterArea = (RelativeLayout) view.findViewById(R.id.report_counter_area);
    reportCount = (TextView) view.findViewById(R.id.report_count);
    shopIcon = (ImageView) view.findViewById(R.id.shop_icon);
    prIcon = (ImageView) view.findViewById(R.id.pr_icon);
  }
}

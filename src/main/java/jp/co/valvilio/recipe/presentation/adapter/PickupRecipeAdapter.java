/*
 * Binds recommended recipes into wide rows of a RecyclerView. Each row is tagged with its
 * PickupRecipeListItem, and its clicks go to the adapter itself. Binding sets the image or a
 * no-image view, the loading view that PickupImageListener hides, the title, materials and
 * nickname, the report count, and the pickup, shop and PR icons. Each visibility is set in both
 * branches of its check, so a recycled row never keeps another recipe's state.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeListItem;
import jp.co.valvilio.recipe.util.CommonUtils;

/**
 * おすすめレシピのレシピリスト用アダプター
 */
public class PickupRecipeAdapter extends EditableListAdapter {

  private final Context context;
  private final LayoutInflater inflater;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((RecipeListViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public PickupRecipeAdapter(Context context, List<PickupRecipeListItem> items) {
    super(items);

    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public RecipeListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.list_layout_common_wide_recipe_item, parent, false);
    view.setOnClickListener(this);
    return new RecipeListViewHolder(this, view);
  }

  public void bindViewHolder(RecipeListViewHolder holder, int position) {
    PickupRecipeListItem item = (PickupRecipeListItem) getItem(position);
    holder.itemView.setTag(item);

    if (CommonUtils.isNoImageUrl(item.foodImagePath)) {
      holder.recipeLoadImage.setVisibility(View.GONE);
      holder.recipeImage.setVisibility(View.GONE);
      holder.recipeNoImage.setVisibility(View.VISIBLE);
    } else {
      holder.recipeNoImage.setVisibility(View.GONE);
      holder.recipeLoadImage.setVisibility(View.VISIBLE);
      holder.recipeImage.setVisibility(View.VISIBLE);
      Glide.with(context)
        .load(item.foodImagePath)
        .listener(new PickupImageListener(this, holder))
        .into(holder.recipeImage);
    }
    holder.recipeTitle.setText(item.recipeTitle);

    if (item.isPickupRecipe) {
      holder.pickupIcon.setVisibility(View.VISIBLE);
    } else {
      holder.pickupIcon.setVisibility(View.GONE);
    }

    holder.recipeMaterials.setText(CommonUtils.join(item.materials, ", "));
    holder.nickname.setText(item.nickname);

    if (item.reportCountSum > 0) {
      holder.reportCounterArea.setVisibility(View.VISIBLE);
      // %1$,3d groups digits with the default locale's separator and pads the result to at least
      // three characters. In an English locale, 1234 gives "1,234" and 7 gives "  7". Counts of
      // zero or less hide the whole counter area.
      holder.reportCount.setText(String.format(Locale.getDefault(), "%1$,3d", item.reportCountSum));
    } else {
      holder.reportCounterArea.setVisibility(View.GONE);
    }

    // Shop wins over PR: a shop recipe hides the PR icon even when isPrRecipe is true. Otherwise
    // the PR icon follows isPrRecipe and the shop icon is hidden.
    if (item.isShopRecipe) {
      holder.shopIcon.setVisibility(View.VISIBLE);
      holder.prIcon.setVisibility(View.GONE);
    } else {
      if (item.isPrRecipe) {
        holder.prIcon.setVisibility(View.VISIBLE);
      } else {
        holder.prIcon.setVisibility(View.GONE);
      }
      holder.shopIcon.setVisibility(View.GONE);
    }
  }
}

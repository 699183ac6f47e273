/*
 * Binds category ranking rows into a RecyclerView. onCreateViewHolder inflates a row and registers
 * the adapter itself as the row's click listener. onBindViewHolder fills the row from the
 * CategoryListItem at that position and loads the category image through Glide when a path exists.
 * The row view's tag is set to its item on every bind, so code handed the clicked view can recover
 * the current item even after the row has been recycled.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

public class CategoryRankingAdapter extends EditableListAdapter {
  private static final String TAG = CategoryRankingAdapter.class.getSimpleName();

  private LayoutInflater inflater;
  private Context context;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder always returns a CategoryViewHolder3, whatever the
    // view type.
    bindViewHolder((CategoryViewHolder3) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public CategoryRankingAdapter(Context context, List<CategoryListItem> categoryItems) {
    super(categoryItems);

    this.context = context;
    inflater = LayoutInflater.from(this.context);
  }

  public CategoryViewHolder3 createItemViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_layout_category_ranking, parent, false);
    view.setOnClickListener(this);
    return new CategoryViewHolder3(view);
  }

  public void bindViewHolder(CategoryViewHolder3 holder, int position) {
    CategoryListItem item = (CategoryListItem) getItem(position);
    holder.itemView.setTag(item);
    // When categoryImagePath is null, the Glide load is skipped and imageNone is shown. Otherwise
    // the fixed query "?thum=57" is appended to the path before loading.
    if (item.categoryImagePath != null) {
      Glide.with(context)
          .load(item.categoryImagePath + "?thum=57")
          .into(holder.image);
      holder.imageNone.setVisibility(View.GONE);
    } else {
      holder.imageNone.setVisibility(View.VISIBLE);
    }
    holder.labelName.setText(item.categoryLabelName);
    holder.name.setText(item.categoryName);
  }
}

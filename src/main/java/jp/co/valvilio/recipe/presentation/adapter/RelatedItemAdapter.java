/*
 * Binds a recipe's related items to cards with an image and a title, and hands a tapped item to a
 * RelatedItemListener through RelatedItemClickListener. Each bind resets the bottom margin and
 * card colour because holders are reused across positions.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.util.CommonUtils;

public class RelatedItemAdapter extends EditableListAdapter<RecipeDetailInfo.RelatedItem, RelatedItemViewHolder> {
  private RelatedItemListener listener;

  private Context context;
  private LayoutInflater inflater;

  public RelatedItemAdapter(Context context, RelatedItemListener listener, List<RecipeDetailInfo.RelatedItem> list) {
    super(list);
    this.context = context;
    this.listener = listener;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public RelatedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_layout_recipe_article_related_ichiba_product, parent, false);
    // The later setOnClickListener call replaces this one, so the row's clicks go to
    // RelatedItemClickListener.
    view.setOnClickListener(this);
    final RelatedItemViewHolder holder = new RelatedItemViewHolder(this, view);
    view.setOnClickListener(new RelatedItemClickListener(this, listener, this, holder));
    return holder;
  }

  @Override
  public void onBindViewHolder(RelatedItemViewHolder holder, int position) {
    RecipeDetailInfo.RelatedItem item = getItem(position);

    CommonUtils.loadImageWithPlaceholder(context, item.imagePath
            , holder.image, holder.loadImage, holder.noImage);

    holder.title.setText(item.itemName);

    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
    // Only the last card drops its bottom margin. With three items, positions 0 and 1 get 8 dp
    // below them and position 2 gets 0. This is set on every bind because a holder last used for
    // the final row may be reused at another position.
    if (position == getItemCount() - 1) {
      lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0);
    } else {
      lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, CommonUtils.dpToPx(8));
    }
    holder.itemView.setLayoutParams(lp);
    ((CardView)holder.itemView).setCardBackgroundColor(ContextCompat.getColor(context, R.color.C37));
  }

}

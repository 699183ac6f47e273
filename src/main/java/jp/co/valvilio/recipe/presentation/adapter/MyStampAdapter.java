/*
 * Shows the MyStamp recipe list in a RecyclerView. Each bind chooses between the recipe image and
 * a no-image view by CommonUtils.isNoImageUrl. For a real image it shows a loading view and starts
 * a Glide load; its MyStampImageListener hides that view once the image is ready. Taps reach the
 * MyStampListener given to the constructor, through a MyStampClickListener made on each bind.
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
import jp.co.valvilio.recipe.domain.entity.MyStampItem;
import jp.co.valvilio.recipe.util.CommonUtils;

/**
 * マイスタンプ一覧リスト
 * 
 */
public class MyStampAdapter extends EditableListAdapter {

  private LayoutInflater inflater;
  private Context context;
  /**
   * Package-visible so MyStampClickListener can call it on a tap.
   */
  MyStampListener listener;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((MyStampViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public MyStampAdapter(Context context, List<MyStampItem> myStampItems, MyStampListener listener) {
    super(myStampItems);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  public MyStampViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_layout_my_stamp_list_item, parent, false);
    return new MyStampViewHolder(this, view);
  }

  public void bindViewHolder(MyStampViewHolder holder, int position) {
    final MyStampItem item = (MyStampItem) getItem(position);
    if (CommonUtils.isNoImageUrl(item.recipeFoodImage)) {
      // All three visibilities are set in both branches because holders are recycled and may still
      // carry another recipe's state.
      holder.loadingImage.setVisibility(View.GONE);
      holder.image.setVisibility(View.GONE);
      holder.noImage.setVisibility(View.VISIBLE);
    } else {
      holder.noImage.setVisibility(View.GONE);
      holder.loadingImage.setVisibility(View.VISIBLE);
      holder.image.setVisibility(View.VISIBLE);
      Glide.with(context).load(item.recipeFoodImage)
          .listener(new MyStampImageListener(this, holder))
          .into(holder.image);
    }
    holder.title.setText(item.recipeTitle);

    // A new listener on every bind captures this position's item, so a recycled row never reports
    // the recipe it showed before.
    holder.itemView.setOnClickListener(new MyStampClickListener(this, item));
  }
}

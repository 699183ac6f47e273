/*
 * Binds received report items to rows with the recipe title, report image, date and poster
 * details, plus the owner's reply once the report is no longer unapproved. Images are loaded with
 * Glide. Bundled default drawables are used when there is no report image or when a poster or
 * owner icon path is null or blank. Every image view gets a load request on both branches, so a
 * recycled row never keeps the previous item's picture.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.ReceivedReportItem;
import jp.co.valvilio.recipe.domain.values.RecipeReportAcceptType;
import jp.co.valvilio.recipe.domain.values.RecipeReportImageFlg;
import jp.co.valvilio.recipe.domain.values.RecipeReportStatus;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

public class ReceivedReportAdapter extends EditableListAdapter<ReceivedReportItem, ReceivedReportViewHolder> {

  private Context context;
  private LayoutInflater inflater;

  public ReceivedReportAdapter(Context context, List<ReceivedReportItem> dataList) {
    super(dataList);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public ReceivedReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_layout_received_report_item, parent, false);
    // Makes the adapter, which therefore implements View.OnClickListener, the row's click handler.
    view.setOnClickListener(this);
    return new ReceivedReportViewHolder(this, view);
  }

  @Override
  public void onBindViewHolder(ReceivedReportViewHolder holder, int position) {
    ReceivedReportItem item = getItem(position);
    // Stores the bound item on the row so it can be recovered from the view with getTag.
    holder.rootView.setTag(item);

    holder.recipeTitle.setText(item.recipeTitle);

    if (item.reportImageFlg == RecipeReportImageFlg.IMAGE_EXISTS) {
        // A fixed query suffix is appended to the report image path before loading.
        Glide.with(this.context)
                .load(item.reportImagePath + "?thum=54")
                .into(holder.reportImage);
    } else {
      Glide.with(this.context)
              .load(R.drawable.tsukurepo_default)
              .into(holder.reportImage);
    }
    // The pattern gives year, month, day, hour and minute in 24-hour form, each followed by a
    // Japanese unit character.
    holder.reportDate.setText(DateUtil.formatDate(item.createDate, "yyyy年MM月dd日 HH時mm分"));
    holder.posterComment.setText(item.posterComment);
    holder.posterNickname.setText(item.posterNickname);
     if (!CommonUtils.isNullOrBlankLiteral(item.posterIconImagePath)) {
        // Poster icons are cropped to a circle; owner icons below use the same transformation.
        Glide.with(this.context)
                .load(item.posterIconImagePath)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(this.context)})
                .into(holder.posterIcon);
    } else {
      Glide.with(this.context)
              .load(R.drawable.user_default_m)
              .into(holder.posterIcon);
    }
    // %,d inserts the default locale's grouping separator, so 12345 becomes 12,345 where that
    // separator is a comma.
    holder.reportCount.setText(String.format("%,d", item.posterUserPostCount));

    // Unapproved reports hide the whole owner area, so the owner icon, comment and stamp are bound
    // only for other statuses.
    if (item.reportStatus == RecipeReportStatus.unapproved) {
        holder.ownerArea.setVisibility(View.GONE);
    } else {
      holder.ownerArea.setVisibility(View.VISIBLE);
        if (!CommonUtils.isNullOrBlankLiteral(item.ownerIconImagePath)) {
            Glide.with(this.context)
                    .load(item.ownerIconImagePath)
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(this.context)})
                    .into(holder.ownerIcon);
        } else {
          Glide.with(this.context)
                  .load(R.drawable.user_default_m)
                  .into(holder.ownerIcon);
        }

        // A text acceptance shows the owner's comment and hides the stamp; a stamp acceptance does
        // the reverse.
        if (item.acceptType == RecipeReportAcceptType.text) {
          holder.ownerComment.setVisibility(View.VISIBLE);
          holder.ownerComment.setText(item.ownerComment);
          holder.ownerStamp.setVisibility(View.GONE);
        } else if (item.acceptType == RecipeReportAcceptType.stamp) {
          holder.ownerComment.setVisibility(View.GONE);
          holder.ownerStamp.setVisibility(View.VISIBLE);
        }
    }
  }
}

/*
 * Caches the views of one received report row, found by id once when the adapter creates the
 * holder, so each bind only sets values on them. The fields are public and final so
 * ReceivedReportAdapter can fill them directly.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class ReceivedReportViewHolder extends RecyclerView.ViewHolder {

  public final TextView recipeTitle;
  public final ImageView reportImage;
  public final TextView reportDate;
  public final TextView posterComment;
  public final TextView posterNickname;
  public final ImageView posterIcon;
  public final TextView reportCount;
  public final View ownerArea;
  public final ImageView ownerIcon;
  public final ImageView ownerStamp;
  public final TextView ownerComment;
  /**
   * The inflated row itself, the same view as itemView; the adapter stores the bound item on it as
   * a tag.
   */
  public final View rootView;
  /**
   * Set from the constructor; ReceivedReportAdapter passes itself.
   */
  final ReceivedReportAdapter adapter;
  public ReceivedReportViewHolder(ReceivedReportAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    this.rootView = view;

    recipeTitle = (TextView) view.findViewById(R.id.recipe_title);
    reportImage = (ImageView) view.findViewById(R.id.report_image);
    reportDate = (TextView) view.findViewById(R.id.report_date);
    posterComment = (TextView) view.findViewById(R.id.report_poster_comment);
    posterNickname = (TextView) view.findViewById(R.id.report_poster_nickname);
    posterIcon = (ImageView) view.findViewById(R.id.report_poster_icon);
    reportCount = (TextView)view.findViewById(R.id.report_count);
    ownerArea = view.findViewById(R.id.report_owner_area);
    ownerIcon = (ImageView) view.findViewById(R.id.report_owner_icon);
    ownerStamp = (ImageView) view.findViewById(R.id.report_owner_stamp);
    ownerComment = (TextView) view.findViewById(R.id.report_owner_comment);
  }
}

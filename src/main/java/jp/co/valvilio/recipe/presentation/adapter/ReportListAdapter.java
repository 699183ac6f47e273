/*
 * Lists recipe reports. Each row shows the report photo, post date, poster comment and nickname,
 * round poster and owner icons, and either the owner's text reply or a stamp. Images load through
 * Glide, with bundled drawables used for blank paths. Taps on the poster's name or icon come back
 * through the holder as a position and open that user's recipe list.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.UserRecipeResultActivity;
import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;
import jp.co.valvilio.recipe.domain.values.RecipeReportAcceptType;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

public class ReportListAdapter extends EditableListAdapter {
    private Context context;
    private LayoutInflater inflater;

    public ReportListAdapter(Context context, List<RecipeReportItem> items) {
        super(items);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public ReportViewHolder createReportViewHolder(ViewGroup parent, int ViewType) {
        // The adapter passes itself twice, once as owner and once as the target for profile taps.
        return new ReportViewHolder(this, this.inflater.inflate(R.layout.list_layout_recipe_report_list, parent, false), this);
    }

    public void bindReportViewHolder(ReportViewHolder holder, int position) {
        RecipeReportItem item = (RecipeReportItem) getItem(position);
        // A blank image path loads the bundled no-photo drawable instead of a URL.
        if (CommonUtils.isNullOrBlankLiteral(item.reportImagePath)) {
            Glide.with(this.context).load(Integer.valueOf(R.drawable.noreportphoto)).into(holder.reportImage);
        } else {
            // A fixed thum query parameter is appended to the report image path.
            Glide.with(this.context).load(item.reportImagePath + "?thum=54").into(holder.reportImage);
        }
        // The creation date is shown with year, month, day, hour and minute, using Japanese units.
        holder.dateText.setText(DateUtil.formatDate(item.createDate, "yyyy年MM月dd日 HH時mm分"));
        holder.posterCommentText.setText(item.posterComment);
        holder.posterNicknameText.setText(item.posterNickname);

        if (CommonUtils.isNullOrBlankLiteral(item.posterIconImagePath)) {
            Glide.with(this.context).load(Integer.valueOf(R.drawable.user_default_m)).into(holder.posterIcon);
        } else {
            // Poster icons are cropped to a circle, while a blank path falls back to the default
            // user drawable without cropping.
            Glide.with(this.context).load(item.posterIconImagePath).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(this.context)}).into(holder.posterIcon);
        }

        if (CommonUtils.isNullOrBlankLiteral(item.ownerIconImagePath)) {
            Glide.with(context).load(Integer.valueOf(R.drawable.user_default_m)).into(holder.ownerIcon);
        } else {
            Glide.with(context).load(item.ownerIconImagePath).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).into(holder.ownerIcon);
        }

        // Text replies show the owner's comment and hide the stamp; any other accept type does the
        // reverse. Both views are set on each bind because holders are reused.
        if (item.acceptType == RecipeReportAcceptType.text) {
            holder.ownerStamp.setVisibility(View.GONE);
            holder.ownerCommentText.setVisibility(View.VISIBLE);
            holder.ownerCommentText.setText(item.ownerComment);
        } else {
            holder.ownerStamp.setVisibility(View.VISIBLE);
            holder.ownerCommentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindReportViewHolder((ReportViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return createReportViewHolder(parent, ViewType);
    }

    /**
     * Looks up the report at the given position, then starts UserRecipeResultActivity with the
     * poster's id as a string and the nickname as extras.
     */
    public void openPosterProfile(int position) {
        RecipeReportItem item = (RecipeReportItem) getItem(position);
        Intent intent = new Intent(this.context, UserRecipeResultActivity.class);
        intent.putExtra("KEY_USER", String.valueOf(item.posterUserId));
        intent.putExtra("KEY_NICKNAME", item.posterNickname);
        this.context.startActivity(intent);
    }
}

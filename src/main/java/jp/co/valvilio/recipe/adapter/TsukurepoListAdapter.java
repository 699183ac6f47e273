/*
 * Adapter for a list of cooking reports built on EditableListAdapter. Every row inflates
 * card_tsukurepo_list into a TsukurepoViewHolder. bindItem fills the title, thumbnail, date,
 * poster comment and owner response, and attaches click listeners that route option-menu and
 * image-expand taps to the public listener field. That listener is assigned from outside and is
 * read only when a tap happens.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.TsukurepoListItem;
import jp.co.valvilio.recipe.presentation.adapter.EditableListAdapter;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

public class TsukurepoListAdapter extends EditableListAdapter<TsukurepoListItem, TsukurepoViewHolder> {

    public TsukurepoListener listener;
    public Context context;
    /**
     * Log tag also used by the option and expand click listeners in this package.
     */
    static final String TAG = TsukurepoListAdapter.class.getSimpleName();

    public TsukurepoListAdapter(final ArrayList<TsukurepoListItem> items, final Context context) {
        super( items );

        this.context = context;
    }

    @Override
    public TsukurepoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TsukurepoViewHolder holder, final int position) {
        bindItem(holder, position);
    }


    public TsukurepoViewHolder inflateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is ignored; all rows share one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tsukurepo_list,  parent, false);
        TsukurepoViewHolder viewHolder = new TsukurepoViewHolder(this, view);
        return viewHolder;
    }

    public void bindItem(final TsukurepoViewHolder holder, final int position) {
        final TsukurepoListItem item = getItem(position);

        // レシピタイトル
        holder.recipeTitle.setText(item.recipe_title);

        // ポップアップメニュー
        holder.optionMenuButton.setOnClickListener(new OptionMenuClickListener(this, position, holder));

        // つくってレポート画像
        if (item.report_image_flg && !CommonUtils.isNullOrBlankLiteral(item.report_image_path)) {
            // The thumbnail loads only when report_image_flg is set and isNullOrBlankLiteral
            // returns false for the path. The request appends ?thum=54 to the path.
            Glide.with(context)
                    .load(item.report_image_path + "?thum=54")
                    .into(holder.recipeImage);
            holder.imageExpandButton.setVisibility(View.VISIBLE);
            // The expand button is shown and wired only when an image is present.
            holder.imageExpandButton.setOnClickListener(new ExpandImageClickListener(this, item));
        } else {
            // Clearing cancels any load still pending from the holder's previous row, so that
            // image cannot replace the placeholder afterwards.
            Glide.clear(holder.recipeImage);
            holder.recipeImage.setImageResource(R.drawable.tsukurepo_default);
            holder.imageExpandButton.setVisibility(View.GONE);
        }

        // つくった日時
        String strDate = DateUtil.formatDate(item.create_date, "yyyy年MM月dd日 HH時mm分");
        // DateUtil.formatDate turns create_date into text using the year-month-day hour-minute
        // pattern above.
        holder.dateText.setText(strDate);

        // つくったコメント
        holder.posterComment.setText(item.comment.replace("\n",""));

        // 投稿者レスポンス
        if (item.accept_type == 99) {
            // まだ返答なし
            holder.ownerResponse.setVisibility(View.GONE);
        } else {
            // 返答あり
            holder.ownerResponse.setVisibility(View.VISIBLE);

            // 投稿者アイコン
            if (CommonUtils.isNullOrBlankLiteral(item.owner_icon_image_path)) {
                // An absent icon path falls back to the default user image; any pending load is
                // cleared first.
                Glide.clear(holder.ownerIcon);
                holder.ownerIcon.setImageResource(R.drawable.user_default_m);
            } else {
                // The owner icon is cropped to a circle.
                Glide.with(context)
                        .load(item.owner_icon_image_path)
                        .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                        .into(holder.ownerIcon);
            }

            // Reached only when accept_type is not 99. A value of 0 shows the text reply, and any
            // other value shows the stamp; for example, 1 hides the comment and shows the stamp.
            if (item.accept_type == 0) {
                // つくりましたスタンプ無し 返信コメントあり
                holder.ownerComment.setText(item.owner_comment.replace("\n",""));
                // Line breaks are removed, so "a\nb" displays as "ab". owner_comment must be
                // non-null.
                holder.ownerComment.setVisibility(View.VISIBLE);
                holder.ownerStamp.setVisibility(View.GONE);
            } else {
                // つくりましたスタンプ有り コメントなし
                holder.ownerComment.setVisibility(View.GONE);
                // Both views are set on every bind, because recycled holders keep the previous
                // row's visibility.
                holder.ownerStamp.setVisibility(View.VISIBLE);
            }
        }
    }

}

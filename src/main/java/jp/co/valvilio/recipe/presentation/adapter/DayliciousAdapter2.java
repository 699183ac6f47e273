/*
 * Shows Daylicious rows in a RecyclerView and draws every fifth row, at positions 0, 5, 10 and so
 * on, in a larger layout. getItemViewType returns 1 for large rows and 2 for the rest.
 * createItemViewHolder inflates the matching layout into a DayliciousViewHolder2. bindItemView
 * sizes a large row's images from a screen width measured once in the constructor, loads the
 * thumbnail, and fills the genre, title, date and new-marker views. Each bind attaches a
 * DayliciousItemClickListener, which opens the detail screen through this adapter's context.
 * setItems appends rows, and release drops them together with the context.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

/**
 * Row storage is inherited. The list given to the constructor goes to EditableListAdapter, and
 * getItem, addAll and clear are called here without being defined in this class.
 */
public class DayliciousAdapter2 extends EditableListAdapter {

    private LayoutInflater inflater;

    /**
     * Package-visible so that DayliciousItemClickListener can start activities with it at tap
     * time. release sets it to null.
     */
    Context context;
    /**
     * Start of the day on which the adapter was built. Every row's publish day is compared with
     * this value, and it does not move forward if the adapter is still in use after midnight.
     */
    private Date today;

    /**
     * Measured once, from the screen width at construction time. Only large rows use this value
     * and itemHeight.
     */
    private int itemWidth;
    /**
     * Example: a 1080 px screen with a 48 px margin gives itemWidth 1032 and itemHeight (int)
     * 545.928 = 545.
     */
    private int itemHeight;

    /**
     * コンストラクタ
     */
    public DayliciousAdapter2(Context context, List<DayliciousListItem> list) {
        super(list);
        this.context = context;
        // 今日の日付を取得
        this.today = DateUtil.truncateToDay(new Date());

        // Sixteen dp, converted to pixels, is taken off the screen width. The large image is
        // narrower than the screen by that amount.
        int margin = CommonUtils.dpToPx(16);
        // 画面の横サイズを保持
        itemWidth = context.getResources().getDisplayMetrics().widthPixels - margin;
        // 縦サイズを計算する (横の約 0.529 倍)
        itemHeight = (int) (itemWidth * 0.529f);

        inflater = LayoutInflater.from(context);
    }

    /**
     * アイテムの生成
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * アイテムの値設定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter hands out comes from
        // createItemViewHolder.
        bindItemView((DayliciousViewHolder2) holder, position);
    }

    /**
     * Any viewType other than 1, including 2, gets the normal layout. Both layouts are wrapped in
     * the same holder class.
     */
    public DayliciousViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // 大きく表示するアイテム (viewType 1) の場合は別のレイアウトを使用する
        View view = 
            (viewType == 1) ? 
            inflater.inflate(R.layout.list_layout_daylicious_large_item, parent, false):
            inflater.inflate(R.layout.list_layout_daylicious_item, parent, false);
        return new DayliciousViewHolder2(this, view);
    }

    public void bindItemView(DayliciousViewHolder2 holder, int position) {
        // getItem returns the stored row, which is cast here, so every stored element must be a
        // DayliciousListItem.
        DayliciousListItem item = (DayliciousListItem) getItem(position);

        // 表示するサムネイルを決定
        String imageUrl;
        String thumbnail = item.newsMainImagePath;
        // The holder's type was set from getItemViewType for this position, so this test matches
        // position % 5 == 0.
        if (holder.getItemViewType() == 1) {
            // 大きく表示するアイテムの場合は、サムネイル画像のサイズを変更する
            // ImageViewのレイアウトのサイズを変更する
            ViewGroup.LayoutParams imageParams = holder.image.getLayoutParams();
            imageParams.width = itemWidth;
            imageParams.height = itemHeight;
            // The image's own LayoutParams object, resized, is also given to the overlay, no-image
            // and loading views, so all four take itemWidth by itemHeight.
            holder.image.setLayoutParams(imageParams);
            holder.imageOverlay.setLayoutParams(imageParams);
            holder.noImage.setLayoutParams(imageParams);
            holder.loadImage.setLayoutParams(imageParams);

            // marginを変更する
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams();
            // Position 0 is always a large row (0 % 5 == 0), so only the head of the list gets the
            // top margin of 15.
            if (position == 0) {
                // 先頭のアイテムには上マージンを入れる
                params.topMargin = 15;
            } else {
                // The reset is needed because holders are recycled. A holder bound at position 0
                // and then reused for position 5 would otherwise keep the margin of 15.
                params.topMargin = 0;
            }
            holder.rootView.setLayoutParams(params);

            // Large rows append the DAYLICIOUS_THUMBNAIL_51 suffix to newsMainImagePath, and
            // normal rows append DAYLICIOUS_THUMBNAIL_52.
            imageUrl = CommonUtils.appendSuffix(thumbnail, ThumbnailParam.DAYLICIOUS_THUMBNAIL_51);
        } else {
            imageUrl = CommonUtils.appendSuffix(thumbnail, ThumbnailParam.DAYLICIOUS_THUMBNAIL_52);
        }

        // サムネイル画像をロード
        CommonUtils.loadImageWithPlaceholder(context, imageUrl, holder.image, holder.loadImage, holder.noImage);

        // ジャンル名を表示 (存在しない場合は非表示)
        if (CommonUtils.isBlank(item.genreName)) {
            holder.genreName.setVisibility(View.GONE);
            // The text is also cleared, so a recycled holder does not keep the previous row's
            // genre while it is hidden.
            holder.genreName.setText("");
        } else {
            holder.genreName.setVisibility(View.VISIBLE);
            holder.genreName.setText(item.genreName);
        }

        // タイトルを表示
        holder.title.setText(item.newsTitle);
        // 公開日の表示
        holder.publishDate.setText(DateUtil.formatDate(item.newsPublishDate, "yyyy\u5e74M\u6708d\u65e5 HH:mm"));
        // 当日のnewsかどうかを判定する
        boolean isToday = DateUtil.isSameDay(today, DateUtil.truncateToDay(item.newsPublishDate));
        // 当日の場合、N icon を表示する
        if (isToday) {
            // The publish date is truncated to its day before the comparison, so any time on the
            // construction day counts as today. Both branches set the visibility because a
            // recycled holder carries the previous row's state.
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        // 行要素のクリッククリックを登録
        holder.rootView.setOnClickListener(new DayliciousItemClickListener(this, item));
    }

    /**
     * Adds a loaded page's rows after the rows already shown.
     */
    public void setItems(List<DayliciousListItem> items) {
        addAll(items);
    }

    /**
     * Drops the rows and the context once the list view no longer uses this adapter.
     */
    public void release() {
        clear();
        context = null;
    }

    @Override
    public int getItemViewType(int position) {
        // 5つに1つは大きいアイテム (1)、それ以外は通常アイテム (2)
        return isLargePosition(position)
                ? 1
                : 2;
    }

    /**
     * Example: position 10 gives 10 % 5 = 0, so the row is large. Position 7 gives 2, so the row
     * is normal.
     */
    private boolean isLargePosition(int position) {
        return (position % 5) == 0;
    }
}

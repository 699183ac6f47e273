/*
 * Binds ranked news items into RecyclerView rows. onCreateViewHolder inflates the ranking row
 * layout into a DayliciousRankingViewHolder. onBindViewHolder fills that holder's thumbnail, rank
 * badge, title, publish date and genre from the item at the given position. The adapter's context
 * is shared with DayliciousRankingClickListener, which each bound row receives so a tap can log an
 * event and open the item's detail screen.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

public class DayliciousRankingAdapter extends EditableListAdapter<DayliciousListItem, DayliciousRankingViewHolder> {

    /**
     * Package-visible so DayliciousRankingClickListener can read it to send the tap event and
     * start the next activity.
     */
    Context context;

    private LayoutInflater inflater;

    public DayliciousRankingAdapter(Context context, List<DayliciousListItem> items) {
        super(items);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DayliciousRankingViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        View view = inflater.inflate(R.layout.list_layout_daylicious_ranking_item, parent, false);
        DayliciousRankingViewHolder viewHolder = new DayliciousRankingViewHolder(this, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DayliciousRankingViewHolder holder, int position) {
        DayliciousListItem item = getItem(position);

        String imagePath = CommonUtils.appendSuffix(item.newsMainImagePath, ThumbnailParam.DAYLICIOUS_THUMBNAIL_52);
        CommonUtils.loadImageWithPlaceholder(context, imagePath, holder.imageView, holder.loadImageView, holder.noImageView);

        // The rank badge is chosen by list position, not by a field on the item. Positions 0, 1
        // and 2 get the first three badge drawables, and every later row keeps -1. For example,
        // position 5 leaves -1 and takes the GONE branch below.
        int iconResourceId = -1;
        switch (position) {
            case 0:
                iconResourceId = R.drawable.icon_rank_1;
                break;
            case 1:
                iconResourceId = R.drawable.icon_rank_2;
                break;
            case 2:
                iconResourceId = R.drawable.icon_rank_3;
                break;
        }
        // The GONE branch must be set explicitly because holders are recycled, and a holder may
        // still show a badge from an earlier top-three row.
        if (iconResourceId != -1) {
            holder.rankingIconView.setImageResource(iconResourceId);
            holder.rankingIconView.setVisibility(View.VISIBLE);
        }
        else {
            holder.rankingIconView.setVisibility(View.GONE);
        }

        holder.titleView.setText(item.newsTitle);

        holder.publishDateView.setText(DateUtil.formatDate(item.newsPublishDate, "yyyy年M月d日 HH:mm"));

        // A blank genre is written as an empty string rather than skipped, so a recycled row does
        // not keep the previous item's genre.
        if (CommonUtils.isBlank(item.genreName)) {
            holder.genreView.setText("");
        } else {
            holder.genreView.setText(item.genreName);
        }

        // A new listener is created on each bind so it captures the item now at this position, not
        // one from an earlier use of the holder.
        holder.rootView.setOnClickListener(new DayliciousRankingClickListener(this, item));
    }
}

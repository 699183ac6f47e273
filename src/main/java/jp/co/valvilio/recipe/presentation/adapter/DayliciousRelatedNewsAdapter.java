/*
 * Shows a detail item's related news as RecyclerView rows. Each row is inflated from the plain
 * news item layout into a DayliciousRelatedNewsViewHolder and bound with a thumbnail, title,
 * formatted publish date and genre. Unlike the ranking list, these rows have no rank badge. Each
 * bound row gets a DayliciousRelatedNewsClickListener, which reads the package-visible context to
 * log the tap and open the related article.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

public class DayliciousRelatedNewsAdapter extends EditableListAdapter<DayliciousDetailItem.RelatedNews, DayliciousRelatedNewsViewHolder> {

    Context context;

    private LayoutInflater inflater;

    public DayliciousRelatedNewsAdapter(Context context, List<DayliciousDetailItem.RelatedNews> items) {
        super(items);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DayliciousRelatedNewsViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        View view = inflater.inflate(R.layout.list_layout_daylicious_item, parent, false);
        DayliciousRelatedNewsViewHolder viewHolder = new DayliciousRelatedNewsViewHolder(this, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DayliciousRelatedNewsViewHolder holder, int position) {
        DayliciousDetailItem.RelatedNews news = getItem(position);

        // The thumbnail URL is the main image path with the same 52 thumbnail suffix the ranking
        // rows use.
        String imagePath = CommonUtils.appendSuffix(news.newsMainImagePath, ThumbnailParam.DAYLICIOUS_THUMBNAIL_52);
        CommonUtils.loadImageWithPlaceholder(context, imagePath, holder.imageView, holder.loadImageView, holder.noImageView);

        holder.titleView.setText(news.newsTitle);

        // The publish date renders as year, month and day without leading zeros on month and day,
        // followed by a 24-hour time with two-digit hours and minutes.
        holder.publishDateView.setText(DateUtil.formatDate(news.newsPublishDate, "yyyy年M月d日 HH:mm"));

        // A blank genre is cleared explicitly so a recycled row does not show the previous item's
        // genre.
        if (CommonUtils.isBlank(news.genreName)) {
            holder.genreView.setText("");
        } else {
            holder.genreView.setText(news.genreName);
        }

        holder.rootView.setOnClickListener(new DayliciousRelatedNewsClickListener(this, news));
    }
}

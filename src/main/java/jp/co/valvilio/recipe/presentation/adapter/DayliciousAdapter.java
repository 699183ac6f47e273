/*
 * Binds news items to rows that all share one layout. Each row gets a suffixed thumbnail, a title,
 * a formatted publish date, an optional genre, a click listener that opens the item, and a bottom
 * margin that depends on its position. The context must be a HomeActivity, because
 * DayliciousClickListener casts it.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

public class DayliciousAdapter extends EditableListAdapter<DayliciousListItem, DayliciousViewHolder> {
    Context context;
    private LayoutInflater inflater;

    public DayliciousAdapter(Context context, List<DayliciousListItem> list) {
        super(list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DayliciousViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row is built by createItemViewHolder.
        return createItemViewHolder(viewGroup, i);
    }

    public DayliciousViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new DayliciousViewHolder(this, this.inflater.inflate(R.layout.list_layout_daylicious_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DayliciousViewHolder dayliciousViewHolder, int i) {
        bindItemView(dayliciousViewHolder, i);
    }

    public void bindItemView(DayliciousViewHolder dayliciousViewHolder, int i) {
        DayliciousListItem dayliciousListItem = (DayliciousListItem) getItem(i);
        // The thumbnail URL is the image path with ThumbnailParam.DAYLICIOUS_THUMBNAIL_52
        // appended, and the image, loading and no-image views are handed over together.
        CommonUtils.loadImageWithPlaceholder(this.context, CommonUtils.appendSuffix(dayliciousListItem.newsMainImagePath, ThumbnailParam.DAYLICIOUS_THUMBNAIL_52), dayliciousViewHolder.image, dayliciousViewHolder.loadImage, dayliciousViewHolder.noImage);
        dayliciousViewHolder.titleText.setText(dayliciousListItem.newsTitle);
        // The pattern gives year, unpadded month and day in Japanese date form, then the time with
        // two-digit 24-hour hours and minutes.
        dayliciousViewHolder.publishDateText.setText(DateUtil.formatDate(dayliciousListItem.newsPublishDate, "yyyy年M月d日 HH:mm"));
        if (CommonUtils.isBlank(dayliciousListItem.genreName)) {
            // The text is cleared explicitly because a reused holder would otherwise keep the
            // previous row's genre.
            dayliciousViewHolder.genreText.setText("");
        } else {
            dayliciousViewHolder.genreText.setText(dayliciousListItem.genreName);
        }
        dayliciousViewHolder.itemView.setOnClickListener(new DayliciousClickListener(this, dayliciousListItem));
        // The last item gets no bottom margin
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dayliciousViewHolder.itemView.getLayoutParams();
        if (i == getItemCount() - 1) {
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, 0);
        } else {
            // The other rows get 8dp converted to pixels; both branches write the margin so that a
            // reused holder that was once the last row gets its gap back.
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, CommonUtils.dpToPx(8));
        }
        dayliciousViewHolder.itemView.setLayoutParams(marginLayoutParams);
    }
}

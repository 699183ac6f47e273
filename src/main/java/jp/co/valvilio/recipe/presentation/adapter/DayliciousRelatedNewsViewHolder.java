/*
 * Caches the views of one related-news row, found by id once at creation, so
 * DayliciousRelatedNewsAdapter can rebind recycled rows without new lookups. The ids match those
 * of the ranking row, minus the rank badge. The three image views are handed together to
 * CommonUtils.loadImageWithPlaceholder.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class DayliciousRelatedNewsViewHolder extends RecyclerView.ViewHolder {
    final DayliciousRelatedNewsAdapter adapter;

    View rootView;

    ImageView imageView;

    ImageView loadImageView;

    ImageView noImageView;

    TextView titleView;

    TextView publishDateView;

    TextView genreView;

    public DayliciousRelatedNewsViewHolder(DayliciousRelatedNewsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The full row view serves as the click target.
        rootView = itemView;

        imageView = (ImageView) itemView.findViewById(R.id.daylicious_image);
        loadImageView = (ImageView) itemView.findViewById(R.id.daylicious_load_image);
        noImageView = (ImageView) itemView.findViewById(R.id.daylicious_no_image);
        titleView = (TextView) itemView.findViewById(R.id.daylicious_title);
        publishDateView = (TextView) itemView.findViewById(R.id.daylicious_publish_date);
        genreView = (TextView) itemView.findViewById(R.id.daylicious_genre_name);
    }
}

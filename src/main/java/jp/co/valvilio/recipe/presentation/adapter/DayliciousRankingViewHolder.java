/*
 * Holds the views of one ranking row, looked up by id once when the row is created.
 * DayliciousRankingAdapter can then refill them on each bind without searching the layout again.
 * The three image views are passed together to CommonUtils.loadImageWithPlaceholder, and
 * rankingIconView carries the top-three badge.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class DayliciousRankingViewHolder extends RecyclerView.ViewHolder {
    final DayliciousRankingAdapter adapter;

    View rootView;

    ImageView imageView;

    ImageView loadImageView;

    ImageView noImageView;

    ImageView rankingIconView;

    TextView titleView;

    TextView publishDateView;

    TextView genreView;

    public DayliciousRankingViewHolder(DayliciousRankingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The whole row is kept so the adapter can attach the click listener to it.
        rootView = itemView;

        imageView = (ImageView) itemView.findViewById(R.id.daylicious_image);
        loadImageView = (ImageView) itemView.findViewById(R.id.daylicious_load_image);
        noImageView = (ImageView) itemView.findViewById(R.id.daylicious_no_image);
        rankingIconView = (ImageView) itemView.findViewById(R.id.ranking_icon);
        titleView = (TextView) itemView.findViewById(R.id.daylicious_title);
        publishDateView = (TextView) itemView.findViewById(R.id.daylicious_publish_date);
        genreView = (TextView) itemView.findViewById(R.id.daylicious_genre_name);
    }
}

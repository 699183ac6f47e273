/*
 * Looks up the views of one news row once, when the holder is created. The image, loadImage and
 * noImage views are passed together to CommonUtils.loadImageWithPlaceholder by DayliciousAdapter,
 * while the title, date and genre views get plain text.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class DayliciousViewHolder extends RecyclerView.ViewHolder {
    final DayliciousAdapter adapter;
    /**
     * Set to the same view as the inherited itemView and used for the row's click listener and
     * margins.
     */
    View itemView;
    ImageView image;
    ImageView loadImage;
    ImageView noImage;
    TextView publishDateText;
    TextView genreText;
    TextView titleText;

    public DayliciousViewHolder(DayliciousAdapter dayliciousAdapter, View view) {
        super(view);
        this.adapter = dayliciousAdapter;
        this.itemView = view;
        this.image = (ImageView) view.findViewById(R.id.daylicious_image);
        this.loadImage = (ImageView) view.findViewById(R.id.daylicious_load_image);
        this.noImage = (ImageView) view.findViewById(R.id.daylicious_no_image);
        this.titleText = (TextView) view.findViewById(R.id.daylicious_title);
        this.publishDateText = (TextView) view.findViewById(R.id.daylicious_publish_date);
        this.genreText = (TextView) view.findViewById(R.id.daylicious_genre_name);
    }
}

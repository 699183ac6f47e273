/*
 * Keeps the views of one Daylicious row, each found once by id when the holder is created, so that
 * binds need no further lookups. The same class serves both the large and the normal layout. On
 * normal rows bindItemView uses every field except imageOverlay.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class DayliciousViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * A reference back to the adapter that created this holder.
     */
    final DayliciousAdapter2 adapter;
    View rootView;
    ImageView image;
    ImageView imageOverlay;
    ImageView noImage;
    ImageView loadImage;
    TextView title;
    TextView publishDate;
    TextView genreName;
    ImageView newIcon;

    public DayliciousViewHolder2(DayliciousAdapter2 adapter , View view) {
        super(view);
        this.adapter = adapter;
        // rootView is the inflated row itself. Large rows have its top margin changed, and every
        // row gets its click listener set on it.
        rootView = view;
        // findViewById returns null when the inflated layout has no view with that id, which
        // leaves the field null.
        image = (ImageView) view.findViewById(R.id.daylicious_image);
        imageOverlay = (ImageView) view.findViewById(R.id.daylicious_image_overlay);
        noImage = (ImageView) view.findViewById(R.id.daylicious_no_image);
        loadImage = (ImageView) view.findViewById(R.id.daylicious_load_image);
        newIcon = (ImageView) view.findViewById(R.id.new_icon);
        title = (TextView) view.findViewById(R.id.daylicious_title);
        publishDate = (TextView) view.findViewById(R.id.daylicious_publish_date);
        genreName = (TextView) view.findViewById(R.id.daylicious_genre_name);
    }
}

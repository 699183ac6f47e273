/*
 * Fills list rows from RSS items, reusing a recycled row when one is passed in and inflating the
 * hot keyword row layout otherwise. Each row shows the item's title, with entities stripped, and
 * its image, which Glide crops to a square and then gives rounded corners.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.List;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RssListItem;

public class RssListAdapter extends ArrayAdapter <RssListItem>{

    private static final String TAG = RssListAdapter.class.getSimpleName();

    public RssListAdapter(Context context, List<RssListItem> list) {
        // Layout resource 0 is passed because getView is overridden and inflates rows itself.
        // ArrayAdapter only uses that id in its default getView.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RssListItem item = getItem(position);
        // convertView is null only when no recycled row is available; otherwise the existing row
        // is reused and simply rebound.
        if(convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_layout_splash_hotkeyword_list, parent, false);

        // Views are looked up again on each call, since no holder is cached on the row.
        TextView title = (TextView)convertView.findViewById(R.id.splash_rss_list_text);

        // "&nbsp;" entities are dropped rather than turned into spaces, so "A&nbsp;B" shows as
        // "AB".
        String str = item.title.replace("&nbsp;", "");
        title.setText(str);

        ImageView imageView = (ImageView)convertView.findViewById(R.id.splash_rss_list_image);
        // The transformations apply in array order: square crop first, then rounded corners, so
        // the corners round the already-cropped square.
        Glide.with(getContext()).load(item.image)
                .bitmapTransform(new Transformation[]{
                        new CropSquareTransformation(getContext()),
                        new RoundedCornersTransformation(getContext(), 4, 0)
                })
                .into(imageView);
        return convertView;
    }

}

/*
 * Array adapter for the recently seen list. getView inflates or reuses a row and caches its child
 * views in a LatestSeenViewHolder tag. It fills the title and thumbnail, adds the list title on
 * the first row and the delete-all area on the last. Card, delete icon and delete-all taps all go
 * to the parent ListView through performItemClick, each with the row position and the tapped
 * view's id.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.search.LatestSeenItem;
import jp.co.valvilio.recipe.util.CommonUtils;

/*
 * List adapter for Latest Seen page
 * Used to display listed recipes and add extra deletion button
 */
public class LatestSeenAdapter extends ArrayAdapter<LatestSeenItem>
{
    private LayoutInflater inflater;
    private static final String TAG = LatestSeenAdapter.class.getSimpleName();
    /**
     * Row layout used by getView in place of the resource ArrayAdapter would normally inflate.
     */
    private @LayoutRes int layoutResId;

    public LatestSeenAdapter(Context context, @LayoutRes int resource, List<LatestSeenItem> items)
    {
        // Passes 0 as the resource, because getView is overridden and inflates layoutResId itself.
        super(context, 0, items);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = resource;

        Resources res = context.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LatestSeenViewHolder holder;

        // A null convertView means no recycled row is available. Child views are looked up once
        // here and cached in the tag.
        if (convertView == null) {

            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new LatestSeenViewHolder();

            holder.titleArea = (LinearLayout) convertView.findViewById(R.id.latest_seen_title);
            holder.itemCard = (CardView) convertView.findViewById(R.id.latest_seen_item);

            holder.deleteAllArea = (LinearLayout) convertView.findViewById(R.id.latest_seen_delete_all_area);
            holder.deleteAllButton = (LinearLayout) convertView.findViewById(R.id.latest_seen_delete_all);

            holder.image = (ImageView) convertView.findViewById(R.id.latestSeenRecipeImage);
            holder.noImage = (ImageView) convertView.findViewById(R.id.latestSeenRecipeNoImage);
            holder.title = (TextView) convertView.findViewById(R.id.latestSeenRecipeTitle);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.WaitBar);

            holder.deleteImage = (ImageView) convertView.findViewById(R.id.latestSeenRecipeDeleteImg);

            convertView.setTag(holder);
        }
        else {
            // A recycled row reuses the cached child lookups instead of calling findViewById
            // again.
            holder = (LatestSeenViewHolder) convertView.getTag();
        }

        final LatestSeenItem item = getItem(position);
        if (item != null) {
            holder.title.setText(item.title);

            holder.progressBar.setVisibility(View.GONE);

            // A thumbnail is loaded only when the URL is not null or blank; otherwise the no-image
            // placeholder is shown instead.
            if (!CommonUtils.isNullOrBlankLiteral(item.imgUrl)) {
                holder.image.setVisibility(View.VISIBLE);
                holder.noImage.setVisibility(View.GONE);
                // A query parameter is added to the stored URL before loading.
                Glide.with(getContext()).load(item.imgUrl + "?thum=54").into(holder.image);
            }
            else {
                holder.image.setVisibility(View.GONE);
                holder.noImage.setVisibility(View.VISIBLE);
            }

            Log.v(TAG, "Position: " + position);
            Log.v(TAG, "Total count: " + getCount());

            // Both optional areas are hidden first because a recycled row may have shown them at
            // another position.
            holder.titleArea.setVisibility(View.GONE);
            holder.deleteAllArea.setVisibility(View.GONE);

            // Show listview title on first item
            if (position == 0) {
                // The title area is shown only above the first row.
                holder.titleArea.setVisibility(View.VISIBLE);
            }

            // Show delete all button if last item
            if (position == getCount() -1) {
                // Shows on the last row. With a single item, position 0 is also count-1, so one
                // row shows both the title and the delete-all area.
                holder.deleteAllArea.setVisibility(View.VISIBLE);
                // Listeners are replaced on every bind so each holds the position the recycled row
                // now shows.
                holder.deleteAllButton.setOnClickListener(new DeleteAllClickListener(this, parent, position));
            }
        }

        // Set even when the item is null, so every row stays clickable with its current position.
        holder.itemCard.setOnClickListener(new ItemClickListener(this, parent, position));
        holder.deleteImage.setOnClickListener(new DeleteImageClickListener(this, parent, position));
        return convertView;
    }
}

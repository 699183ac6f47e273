/*
 * Feeds the discover grid. The adapter keeps its own DiscoverAppList, replaced whole by
 * updateApps, and binds each entry's alternative name, alternative icon and new tag into recycled
 * item views. Each bound view gets an AppItemClickListener that sends the entry to the listener
 * given at construction.
 */
package jp.co.valvilio.sdtd.discover.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;

import jp.co.valvilio.sdtd.discover.DiscoverDimen;
import jp.co.valvilio.sdtd.discover.DiscoverDrawable;
import jp.co.valvilio.sdtd.discover.DiscoverLayout;
import jp.co.valvilio.sdtd.discover.DiscoverUtil;
import jp.co.valvilio.sdtd.discover.models.DiscoverApp;
import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

class DiscoverAppAdapter extends BaseAdapter {
    final AppSelectionListener listener;
    private final Context context;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final DiscoverAppList appList;

    public DiscoverAppAdapter(
        Context context,
        AppSelectionListener listener,
        ImageLoader imageLoader
    ) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts empty, so the grid shows nothing until the first updateApps.
        this.appList = new DiscoverAppList();
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void updateApps(DiscoverAppList updatedApps) {
        // Copies the entries, so later changes to the passed list don't change what the grid
        // shows.
        this.appList.setApps(updatedApps.getApps());
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.appList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.appList.getApp(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AppViewHolder holder;

        // Only new views are inflated and given a holder; recycled views carry their holder as the
        // tag.
        if (view == null) {
            view = this.inflater.inflate(DiscoverLayout.discover_app_item, viewGroup, false);
            holder = new AppViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }

        final DiscoverApp app = this.appList.getApp(i);
        holder.nameView.setText(app.getAlternativeName());
        // This placeholder shows while the icon loads through the ImageLoader.
        holder.iconView.setDefaultImageResId(DiscoverDrawable.discover_icon_loading);
        holder.iconView.getLayoutParams().width = context.getResources().getDimensionPixelSize(DiscoverDimen.discover_page_icon_width);
        holder.iconView.getLayoutParams().height = context.getResources().getDimensionPixelSize(DiscoverDimen.discover_page_icon_height);
        // The icon URL goes through DiscoverUtil.resizeImageUrl together with the configured icon
        // width in pixels.
        holder.iconView.setImageUrl(
            DiscoverUtil.resizeImageUrl(
                app.getAlternativeIconUrl(),
                context.getResources().getDimensionPixelSize(DiscoverDimen.discover_page_icon_width)
            ),
            this.imageLoader
        );

        // manage the new icon
        if (app.isNew()) {
            // Both branches are needed because a recycled view may still carry the previous item's
            // visibility.
            holder.newTagView.setVisibility(View.VISIBLE);
        } else {
            holder.newTagView.setVisibility(View.GONE);
        }

        // Replaced on every bind, so a recycled view opens the app now at its position.
        view.setOnClickListener(new AppItemClickListener(this, app));

        return view;
    }
}

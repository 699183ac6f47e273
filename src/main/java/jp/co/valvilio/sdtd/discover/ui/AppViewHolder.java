/*
 * Caches the name, icon and new-tag views of one inflated grid item. The adapter stores it as the
 * view's tag, so recycled views skip findViewById.
 */
package jp.co.valvilio.sdtd.discover.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import jp.co.valvilio.sdtd.discover.DiscoverId;

class AppViewHolder {
    final TextView nameView;
    final NetworkImageView iconView;
    final ImageView newTagView;

    public AppViewHolder(View view) {
        nameView = (TextView) view.findViewById(DiscoverId.discover_app_name);
        iconView = (NetworkImageView) view.findViewById(DiscoverId.discover_app_icon);
        newTagView = (ImageView) view.findViewById(DiscoverId.discover_new_tag);
    }
}

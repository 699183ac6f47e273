/*
 * Holds one topic row's name text and its switch. The switch is found by the same id that
 * createItemViewHolder subscribes to, so it is the very view the Rx actions drive.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
  final NotificationSubscriptionAdapter adapter;
  TextView title;
  SwitchCompat switchView;

  public NotificationViewHolder(NotificationSubscriptionAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    this.title = (TextView) view.findViewById(R.id.topic_name);
    this.switchView = (SwitchCompat) view.findViewById(R.id.topic_item_switch);
  }
}

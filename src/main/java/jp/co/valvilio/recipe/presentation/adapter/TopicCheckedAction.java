/*
 * Applies a checked value broadcast by emitChecked to one row's switch. The topic item is read
 * from the switch tag set in bindViewHolder. Checking happens only when that topic's registration
 * type is initialized, while unchecking happens for every row.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.SwitchCompat;

import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;
import jp.co.valvilio.recipe.domain.values.TopicRegistrationType;

import rx.functions.Action1;

class TopicCheckedAction implements Action1 {
  final NotificationSubscriptionAdapter adapter;
  final SwitchCompat switchView;

  TopicCheckedAction(NotificationSubscriptionAdapter adapter, SwitchCompat switchView) {
    this.adapter = adapter;
    this.switchView = switchView;
  }

  @Override
  public void call(Object o) {
    applyChecked( (Boolean)o );
  }

  public void applyChecked(Boolean isChecked) {
    FirebaseMessagingTopicItem item = (FirebaseMessagingTopicItem) switchView.getTag();
    // The value must be a non-null Boolean, since this test unboxes it.
    if (isChecked) {
      if (item.topicRegistrationType == TopicRegistrationType.initialized) {
        switchView.setChecked(true);
      }
    } else {
      switchView.setChecked(false);
    }
  }
}

/*
 * Applies a clickable value broadcast by emitClickable to one row's switch, so outside code can
 * enable or block taps on every switch at once.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.SwitchCompat;

import rx.functions.Action1;

class TopicClickableAction implements Action1 {
  final NotificationSubscriptionAdapter adapter;
  final SwitchCompat switchView;

  TopicClickableAction(NotificationSubscriptionAdapter adapter, SwitchCompat switchView) {
    this.adapter = adapter;
    this.switchView = switchView;
  }

  @Override
  public void call(Object o) {
    applyClickable((Boolean) o);
  }

  public void applyClickable(Boolean isClickable) {
    switchView.setClickable(isClickable);
  }
}

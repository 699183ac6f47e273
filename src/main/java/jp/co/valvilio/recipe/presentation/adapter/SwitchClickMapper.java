/*
 * Maps each click event of a switch to that switch itself, so the single stream downstream learns
 * which row's switch was tapped; the Void event is ignored.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.SwitchCompat;

import rx.functions.Func1;

class SwitchClickMapper implements Func1 {
  final NotificationSubscriptionAdapter adapter;
  final SwitchCompat switchView;

  SwitchClickMapper(NotificationSubscriptionAdapter adapter, SwitchCompat switchView) {
    this.adapter = adapter;
    this.switchView = switchView;
  }

  @Override
  public Object call(Object o) {
    return mapToSwitch( (Void)o );
  }

  public SwitchCompat mapToSwitch(Void aVoid) {
    return switchView;
  }
}

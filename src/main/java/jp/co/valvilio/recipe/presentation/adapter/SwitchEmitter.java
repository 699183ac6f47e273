/*
 * Pushes each mapped switch onto the adapter's clickSubject, where subscribers of getSwitchClicks
 * receive it.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.SwitchCompat;

import rx.functions.Action1;

class SwitchEmitter implements Action1 {
  final NotificationSubscriptionAdapter adapter;

  SwitchEmitter(NotificationSubscriptionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void call(Object o) {
    emitSwitch((SwitchCompat) o );
  }

  public void emitSwitch(SwitchCompat switchCompat) {
    adapter.clickSubject.onNext(switchCompat);
  }
}

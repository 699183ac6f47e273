/*
 * Click handler that closes the daylicious detail activity; the Void cast only adapts the raw
 * Action1 signature.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class FinishDayliciousDetailAction implements Action1 {
    final DayliciousDetailActivity activity;
    FinishDayliciousDetailAction(DayliciousDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        finishActivity((Void) o);
    }

    public void finishActivity(Void aVoid) {
        activity.finish();
    }
}

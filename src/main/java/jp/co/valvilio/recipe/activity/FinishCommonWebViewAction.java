/*
 * Click handler that closes the web view activity; the Void cast only adapts the raw Action1
 * signature.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class FinishCommonWebViewAction implements Action1 {
    final CommonWebViewActivity activity;
    FinishCommonWebViewAction(CommonWebViewActivity activity) {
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

/*
 * RxJava callback that finishes the report post activity on each emission. call forwards to
 * onFinished and ignores the Void value.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class ReportPostFinishObserver implements Action1<Void> {
    final RecipeReportPostActivity activity;

    ReportPostFinishObserver(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    public void onFinished(Void result) {
        activity.finish();
    }

    @Override
    public void call(Void aVoid) {
        onFinished(aVoid);
    }
}

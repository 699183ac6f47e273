/*
 * RxJava callback that finishes the report list activity on each emission through onFinished; the
 * Void value is ignored.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class ReportListFinishObserver implements Action1<Void> {
    final RecipeReportListActivity activity;

    ReportListFinishObserver(RecipeReportListActivity activity) {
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

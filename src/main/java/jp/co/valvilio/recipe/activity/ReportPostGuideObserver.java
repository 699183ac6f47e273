/*
 * On each emission, opens PostingGuideLineActivity over the report post screen, building the
 * Intent with the application context. The post activity is not finished, so it stays underneath.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import rx.functions.Action1;

class ReportPostGuideObserver implements Action1<Void> {
    final RecipeReportPostActivity activity;

    ReportPostGuideObserver(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    public void openGuideline(Void result) {
        Intent intent_push = new Intent(activity.getApplicationContext(), PostingGuideLineActivity.class);
        activity.startActivity(intent_push);
    }

    @Override
    public void call(Void aVoid) {
        openGuideline(aVoid);
    }
}

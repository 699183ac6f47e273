/*
 * Rx action that flips the received report sort and reapplies it through changeSetting, keeping
 * the current status.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;

import rx.functions.Action1;

/**
 * ソート条件変更イベント処理
 */
class ReportSortToggleAction implements Action1<Void>
{
    final ReceivedReportActivity activity;

    ReportSortToggleAction(ReceivedReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid)
    {
        this.toggleSort(aVoid);
    }

    public void toggleSort(Void aVoid)
    {
        // Only newer maps to older; every other value, older included, maps to newer.
        RecipePrvApi.ReportSort newSort =
                activity.sort == RecipePrvApi.ReportSort.newer ? RecipePrvApi.ReportSort.older : RecipePrvApi.ReportSort.newer;
        activity.changeSetting(activity.status, newSort);
    }
}

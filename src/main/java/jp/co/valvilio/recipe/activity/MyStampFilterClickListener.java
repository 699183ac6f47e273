/*
 * Filter button handler: choosing a different stamp type tracks the tap, stores and saves the new
 * type, tracks its screen, shows loading and reloads the list. Tapping the filter that is already
 * selected does nothing.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import jp.co.valvilio.recipe.R;

class MyStampFilterClickListener implements View.OnClickListener {

    final MyStampListActivity activity;
    final StampButton filter;

    MyStampFilterClickListener(MyStampListActivity activity, StampButton filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        if (!filter.stampType.equals(activity.selectedStamp)) {
            // sc log
            activity.sendTapEvent(activity.getString(R.string.sc_my_stamp_list_filter_tap));
            // Update stamp types to show
            activity.selectedStamp = filter.stampType;
            // selectedStamp is updated before saving and tracking, so both use the new type.
            activity.presenter.saveStampType(activity.selectedStamp);
            activity.trackStampScreen(activity.selectedStamp);
            activity.showLoading();
            activity.reloadStamps();
        }
    }
}

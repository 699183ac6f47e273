/*
 * Click listener that sends the picker-tap analytics event, then shows the activity's date picker
 * fragment under the tag "datePicker" through the activity's fragment manager.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import jp.co.valvilio.recipe.R;

/**
 * Date Pickerタップ
 */
class DatePickerClickListener implements View.OnClickListener
{
    final PickupRecipeListActivity activity;

    DatePickerClickListener(PickupRecipeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // アナリティクス
        activity.sendTapEvent(activity.getString(R.string.sc_pickup_picker_tap));
        // Date Picker表示
        activity.datePickerFragment.show(this.activity.getFragmentManager(), "datePicker");
    }
}

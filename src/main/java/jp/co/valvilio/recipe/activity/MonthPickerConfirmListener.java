/*
 * Positive-button handler for the month picker dialog: it stores the picker value as the dialog's
 * selected index, looks up that label in the same array the picker displays and passes it to the
 * hosting activity.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * NumberPickerの決定ボタン
 */
class MonthPickerConfirmListener implements DialogInterface.OnClickListener
{
    final MonthPickerDialogFragment dialog;

    final NumberPicker picker;
    final String[] months;

    MonthPickerConfirmListener(MonthPickerDialogFragment dialog, NumberPicker picker, String[] months)
    {
        this.dialog = dialog;
        this.picker = picker;
        this.months = months;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Storing the index on the dialog makes later onCreateDialog calls on this instance reopen
        // at this choice instead of INITIAL_MONTH.
        this.dialog.selectedIndex = this.picker.getValue();

        // 選択された月を取得
        String month = months[this.dialog.selectedIndex];

        // 選択された月をActivityに送る
        PickupRecipeListActivity baseActivity =
                (PickupRecipeListActivity) this.dialog.getActivity();
        // The cast requires the dialog to be hosted by PickupRecipeListActivity; any other host
        // throws ClassCastException here.
        baseActivity.onDateSelected(month);

        this.dialog.dismiss();
    }
}

/*
 * Dialog fragment offering every month from January 2014 through the month it was created in,
 * shown in a non-wrapping NumberPicker. The constructor fixes the current year and month, and
 * onCreateDialog builds one label per month in chronological order and preselects the caller's
 * INITIAL_MONTH. MonthPickerConfirmListener then writes the chosen index back into selectedIndex
 * and hands the label to the activity.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.util.CommonUtils;

/**
 * 年月選択ダイアログ
 */
public class MonthPickerDialogFragment extends DialogFragment
{
    private int currentYear;
    private int currentMonth;

    /**
     * Index into the month labels of the current choice; it stays -1 until the initial month is
     * looked up or the user confirms a choice.
     */
    int selectedIndex;
    private int maxMonthIndex;

    /**
     * コンストラクタ
     */
    public MonthPickerDialogFragment()
    {
        // 起動時の月を取得
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get 1 to 12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        // 表示可能データ数を計算
        maxMonthIndex = ((currentYear - 2014) * 12) + currentMonth;

        // 初期値設定
        this.selectedIndex = -1; // 未設定
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        String yearPeriod = getString(R.string.year_period);
        String monthPeriod = getString(R.string.month_period);

        // 表示データを取得
        String[] months = new String[maxMonthIndex];
        int monthIndex = 0;

        // 2014年から前年12月までのリストを作る
        for (int year = 2014; year < currentYear; ++year)
        {
            for (int month = 1; month <= 12; ++month)
            {
                // 表示用文字列を生成して追加
                months[monthIndex++] = getString(R.string.pickup_picker_date, year, month, yearPeriod, monthPeriod);
            }
        }

        // 当年の1月から起動時の月までのリストを作る
        for (int month = 1; month <= currentMonth; ++month)
        {
            // 表示用文字列を生成して追加
            months[monthIndex++] = getString(R.string.pickup_picker_date, currentYear, month, yearPeriod, monthPeriod);
        }

        // 呼び出し元から初期表示月指定を取得
        Bundle bundle = getArguments();
        // The argument is matched against the generated labels by exact string equality, so the
        // caller must format it with the same pickup_picker_date resource.
        String defaultSelected = bundle.getString("INITIAL_MONTH");

        // 未選択の場合のみ、呼び出し元で指定された月を選択状態にする
        if (this.selectedIndex == -1)
        {
            // 初期表示月を配列から取得
            List<String> monthList = Arrays.asList(months);
            this.selectedIndex = monthList.indexOf(defaultSelected);
        }

        // 年月（選択Picker）
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(0);
        // The range 0 to maxMonthIndex - 1 matches the array length, so each picker value is
        // directly an index into months.
        picker.setMaxValue(maxMonthIndex - 1);
        picker.setDisplayedValues(months);
        picker.setValue(this.selectedIndex);

        // Pickerをタッチ時にキーボード表示されないようにする
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // 循環させない
        picker.setWrapSelectorWheel(false);

        CommonUtils.tintNumberPicker(AnalyticsApplication.getAppContext(), picker);

        // ダイアログ生成
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(R.string.complete_btn_text, new MonthPickerConfirmListener(this, picker, months))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .create();
    }
}

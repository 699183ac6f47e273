/*
 * Spinner adapter that hides the last element of its list and uses it as a hint row. getCount
 * reports one less than the list size, so the dropdown never offers the last element. getView,
 * which draws the closed spinner, replaces that element's text with a coloured hint chosen by
 * hintType when the position equals getCount().
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.valvilio.recipe.R;

/**
 * ヒント付きスピナー用のアダプタークラス
 */
public class HintSpinnerAdapter<T> extends ArrayAdapter<T> {

    /**
     * ヒントの種類
     */
    private HintType hintType;

    /**
     * コンストラクタ
     *
     * @param context            呼び出し元のコンテキスト
     * @param textViewResourceId 項目のレイアウトID
     * @param objects            項目のリスト
     * @param hintType           ヒントの種類
     */
    public HintSpinnerAdapter(Context context, int textViewResourceId, List<T> objects, HintType hintType) {
        super(context, textViewResourceId, objects);
        this.hintType = hintType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);

        // For a list of 5 elements getCount() is 4, so only position 4, the hidden last element,
        // takes the hint; the list must hold at least that one element.
        if (position == getCount()) {   // ヒント部分に表示項目を設定

            TextView hint = (TextView)view.findViewById(R.id.spinner_edit);
            // The text is cleared because a TextView shows its hint only while its text is empty.
            hint.setText("");

            // hintType picks the hint string; both known types use colour C7, and any other value
            // leaves the view as ArrayAdapter built it.
            switch(hintType) {
                case INDICATION:
                    hint.setHintTextColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.C7));
                    hint.setHint(R.string.recipe_edit_hint_indication);
                    break;

                case COST:
                    hint.setHintTextColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.C7));
                    hint.setHint(R.string.recipe_edit_hint_cost);
                    break;

                default:
                    break;
            }
        }
        return view;
    }

    @Override
    public int getCount() {

        // 末尾のヒント項目の分を減らす
        return super.getCount() - 1;
    }
}

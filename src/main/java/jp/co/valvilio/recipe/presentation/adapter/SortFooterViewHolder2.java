/*
 * Holds the footer row of the sort list, whose complete button RecipeSortAdapter wires to a
 * SortCompleteClickListener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import jp.co.valvilio.recipe.R;

/**
 * フッタービューのViewHolder
 */
public class SortFooterViewHolder2 extends RecyclerView.ViewHolder {

    final RecipeSortAdapter adapter;
    public final View root;
    public final LinearLayout completeButton;

    /**
     * コンストラクタ
     *
     * @param adapter 親のアダプタ
     * @param v       フッターのビュー
     */
    public SortFooterViewHolder2(RecipeSortAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        root = v;
        // The cast assumes sort_complete_button is a LinearLayout in the footer layout.
        completeButton = (LinearLayout) v.findViewById(R.id.sort_complete_button);
    }
}

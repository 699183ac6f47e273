/*
 * Holds the sort list's header row; it keeps only its root view because onBindViewHolder binds
 * nothing for the header.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ヘッダービューのViewHoldeクラス
 */
public class SortHeaderViewHolder2 extends RecyclerView.ViewHolder {

    final RecipeSortAdapter adapter;
    public final View root;

    /**
     * コンストラクタ
     *
     * @param adapter 親のアダプタ
     * @param v       ヘッダーのビュー
     */
    public SortHeaderViewHolder2(RecipeSortAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        root = v;
    }
}

/*
 * Holds the views of one step row in the sort list and, as a LifecycleListener, tints the row
 * light grey between onStart and onStop.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.touch.LifecycleListener;

/**
 * 並び替え手順アイテムのViewHoldeクラス
 */
public class SortItemViewHolder2 extends RecyclerView.ViewHolder implements LifecycleListener {

    final RecipeSortAdapter adapter;
    public final View root;
    public final TextView sequence;
    public final ImageView imageView;
    public final EditText processText;
    public final ImageView sortButton;

    /**
     * コンストラクタ
     *
     * @param adapter 親のアダプタ
     * @param v       項目のビュー
     */
    public SortItemViewHolder2(RecipeSortAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        root = v;
        sequence = (TextView) v.findViewById(R.id.sequence);
        imageView = (ImageView) v.findViewById(R.id.process_image);
        processText = (EditText) v.findViewById(R.id.process);
        // The handle that RecipeSortAdapter gives a ProcessTouchListener to start dragging.
        sortButton = (ImageView) v.findViewById(R.id.sort_btn);
    }

    @Override
    public void onStart() {

        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onStop() {

        // Colour 0 is fully transparent, so the row shows whatever lies behind it instead of
        // returning to a stored background.
        itemView.setBackgroundColor(0);
    }
}

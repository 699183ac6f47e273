/*
 * Holds the views of one step row for RecipeEditProcessAdapter, looking each one up once by id
 * when the holder is made.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

/**
 * レシピ編集のリストの項目のViewHoldeクラス
 */
public class RecipeEditProcessViewHolder extends RecyclerView.ViewHolder {

    /**
     * Parent adapter, passed in by onCreateViewHolder.
     */
    final RecipeEditProcessAdapter adapter;
    public final View root;
    public final LinearLayout itemArea;
    public final TextView sequence;
    public final ImageView processImage;
    public final EditText processText;

    /**
     * コンストラクタ
     *
     * @param adapter 親のアダプタ
     * @param v       項目のビュー
     */
    public RecipeEditProcessViewHolder(RecipeEditProcessAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        // root is the same view as itemView.
        root = v;
        // findViewById returns null when the id is absent from the layout, and each cast assumes
        // the id names a widget of the declared type.
        itemArea = (LinearLayout) v.findViewById(R.id.edit_process_item_area);
        sequence = (TextView) v.findViewById(R.id.sequence);
        processImage = (ImageView) v.findViewById(R.id.process_image);
        processText = (EditText) v.findViewById(R.id.process);
    }
}

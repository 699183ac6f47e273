/*
 * Binds recipe steps for editing into RecyclerView rows, one row per RecipeEditProcessItem with no
 * header. onCreateViewHolder inflates a single layout into a RecipeEditProcessViewHolder, and
 * onBindViewHolder picks among four arrangements of text and image depending on which of the step
 * text and image URL are empty. Taps on the item area and on the step text both go through
 * listeners to the public MaterialListListener, which receives the row's adapter position.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditProcessItem;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

/**
 * レシピ編集のレシピ手順のアダプタクラス
 */
public class RecipeEditProcessAdapter extends EditableListAdapter<RecipeEditProcessItem, RecyclerView.ViewHolder> {
    /**
     * 呼び出し元のコンテキスト
     */
    private Context context;

    /**
     * 呼び出し元のリスナー
     */
    public MaterialListListener listener;

    /**
     * Created once from the context in the constructor and reused for every row.
     */
    private LayoutInflater inflater;

    /**
     * コンストラクタ
     *
     * @param context  呼び出し元のコンテキスト
     * @param items    手順のリスト
     * @param listener 呼び出し元のリスナー
     */
    public RecipeEditProcessAdapter(Context context, List<RecipeEditProcessItem> items, MaterialListListener listener) {
        super(items);
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.list_layout_recipe_edit_process_edit, parent, false);
        // The holder keeps a reference to this adapter.
        return new RecipeEditProcessViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // ViewHolderの取得
        RecipeEditProcessViewHolder viewHolder = (RecipeEditProcessViewHolder) holder;

        // 位置からデータ項目を取得
        RecipeEditProcessItem item = getItem(position);

        // 手順と画像のデータの有無を判断
        boolean hasStep = TextUtils.isEmpty(item.process);
        // Despite their names, both flags are true when the field is empty: hasStep means no step
        // text, hasImage means no image URL.
        boolean hasImage = TextUtils.isEmpty(item.processImageUrl);

        // 表示ウィジェットと編集ウィジェットを初期状態に戻す
        viewHolder.processText.setVisibility(View.GONE);
        // Both widgets are reset to GONE and the hint cleared first because holders are reused,
        // and each branch below only turns on what it needs.
        viewHolder.processImage.setVisibility(View.GONE);
        viewHolder.processText.setHint("");

        // Shows the item's stored sequence number, not the row position.
        viewHolder.sequence.setText(String.valueOf(item.sequence));

        // 手順のみ、画像のみ、手順＋画像のパターンで設定
        if (hasStep && hasImage) {
            // Neither text nor image: an empty text field showing the step hint.
            viewHolder.processText.setText("");
            viewHolder.processText.setHint(R.string.recipe_edit_process_hint);
            viewHolder.processText.setVisibility(View.VISIBLE);

        } else if (hasStep) {
            viewHolder.processText.setText("");
            // Image only: the URL comes from ImageUrlBuilder with a fit inside width 600 and a 600
            // by 800 crop.
            Glide.with(context).load(new ImageUrlBuilder(item.processImageUrl)
                    .setFit(FitMode.inside, 600, 0)
                    .setCrop(600, 800, 0, 0).build())
                    .into(viewHolder.processImage);
            // INVISIBLE rather than GONE keeps the empty text field's space in the layout next to
            // the image.
            viewHolder.processText.setVisibility(View.INVISIBLE);
            viewHolder.processImage.setVisibility(View.VISIBLE);

        } else if (hasImage) {
            // Text only; the image view stays GONE from the reset above.
            viewHolder.processText.setText(item.process);
            viewHolder.processText.setVisibility(View.VISIBLE);

        } else {
            // Both present: the text is shown together with the image, requested as in the
            // image-only branch.
            viewHolder.processText.setText(item.process);
            Glide.with(context).load(new ImageUrlBuilder(item.processImageUrl)
                    .setFit(FitMode.inside, 600, 0)
                    .setCrop(600, 800, 0, 0).build())
                    .into(viewHolder.processImage);
            viewHolder.processText.setVisibility(View.VISIBLE);
            viewHolder.processImage.setVisibility(View.VISIBLE);
        }

        // リスナーの設定
        viewHolder.itemArea.setOnClickListener(new ProcessDeleteClickListener(this, holder));
        // The holder rather than a fixed position is passed, so each listener reads the adapter
        // position when clicked.
        viewHolder.processText.setOnClickListener(new ProcessImageClickListener(this, holder));
    }
}

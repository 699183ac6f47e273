/*
 * Drives the step reordering screen: row 0 is a header, rows 1 to n show the n steps, and row n+1
 * is a footer with a complete button. Item positions become list indexes into processItems by
 * subtracting one. As a SelectionListener, canSelect swaps two steps and their sequence numbers
 * and onItemSelected removes one, each notifying RecyclerView of the change. Sort handles start a
 * drag through dragStartListener, and the footer button calls listener.refreshView().
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditProcessItem;
import jp.co.valvilio.recipe.touch.RecycleCallback;
import jp.co.valvilio.recipe.touch.SelectionListener;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

/**
 * レシピ編集のレシピ手順の並び順変更のアダプタクラス
 */
public class RecipeSortAdapter extends EditableListAdapter<RecipeEditProcessItem, RecyclerView.ViewHolder> implements SelectionListener  {
    /**
     * 呼び出し元のコンテキスト
     */
    private Context context;

    /**
     * データのリスト
     */
    private List<RecipeEditProcessItem> processItems;

    /**
     * 画像ドラックリスナー
     */
    final RecycleCallback dragStartListener;

    /**
     * 呼び出し元のリスナー
     */
    public MaterialListListener listener;

    /**
     * Built from the constructor's context and used by onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * コンストラクタ
     *
     * @param context           呼び出し元のコンテキスト
     * @param items             手順のリスト
     * @param dragStartListener ドラッグ開始の通知先
     * @param listener          呼び出し元のリスナー
     */
    public RecipeSortAdapter(Context context, List<RecipeEditProcessItem> items, RecycleCallback dragStartListener, MaterialListListener listener) {
        // The same list is also handed to EditableListAdapter.
        super(items);
        this.context = context;
        // processItems keeps the reference passed in. Every item lookup here maps adapter positions onto
        // it with a one-row header offset.
        this.processItems = items;
        // Read by ProcessTouchListener when a sort handle is pressed.
        this.dragStartListener = dragStartListener;
        // Public so the footer's SortCompleteClickListener can call refreshView on it.
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 is the header, 3 the footer, and 2 falls to
        // default as a step row.
        RecyclerView.ViewHolder holder;

        // 1: ヘッダー、3: フッター、それ以外: 手順アイテム
        switch (viewType) {
            case 1: {

                View view = inflater.inflate(R.layout.list_layout_recipe_edit_process_sort_header, parent, false);
                holder = new SortHeaderViewHolder2(this, view);
                break;
            }
            case 3: {

                View view = inflater.inflate(R.layout.list_layout_recipe_edit_process_sort_footer, parent, false);
                holder = new SortFooterViewHolder2(this, view);
                break;
            }
            default: {

                View view = inflater.inflate(R.layout.list_layout_recipe_edit_process_sort, parent, false);
                holder = new SortItemViewHolder2(this, view);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SortHeaderViewHolder2) {
            // The header has no data, so there is nothing to bind.
            return;

        } else if (holder instanceof SortItemViewHolder2) {

            // Adapter position 0 is the header, so the item index is position - 1. For example,
            // position 3 shows processItems.get(2).
            SortItemViewHolder2 viewHolder = (SortItemViewHolder2)holder;

            // 位置からデータ項目を取得
            RecipeEditProcessItem item = getItem2(position-1);

            // 手順と画像のデータの有無を判断
            boolean hasStep = TextUtils.isEmpty(item.process);
            // Both flags are true when the field is empty, as in RecipeEditProcessAdapter.
            boolean hasImage = TextUtils.isEmpty(item.processImageUrl);

            // 表示ウィジェットと編集ウィジェットを初期状態に戻す
            viewHolder.processText.setVisibility(View.GONE);
            // Reset before the branches because holders are reused across rows.
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.processText.setHint("");

            // The stored sequence is shown; because canSelect swaps sequence values along with
            // items, the numbers stay ascending down the list.
            viewHolder.sequence.setText(String.valueOf(item.sequence));

            // 手順のみ、画像のみ、手順＋画像のパターンで設定
            if (hasStep && hasImage) {
                // No text and no image: an empty field showing the step hint.
                viewHolder.processText.setText("");
                viewHolder.processText.setHint(R.string.recipe_edit_process_hint);
                viewHolder.processText.setVisibility(View.VISIBLE);

            } else if (hasStep) {
                // Image only: the text field is emptied and made INVISIBLE so it keeps its space
                // beside the image, requested with a fit inside width 600 and a 600 by 800 crop.
                viewHolder.processText.setText("");
                Glide.with(context).load(new ImageUrlBuilder(item.processImageUrl)
                        .setFit(FitMode.inside, 600, 0)
                        .setCrop(600, 800, 0, 0).build())
                        .into(viewHolder.imageView);
                viewHolder.processText.setVisibility(View.INVISIBLE);
                viewHolder.imageView.setVisibility(View.VISIBLE);

            } else if (hasImage) {
                // Text only; the image stays GONE from the reset.
                viewHolder.processText.setText(item.process);
                viewHolder.processText.setVisibility(View.VISIBLE);

            } else {
                viewHolder.processText.setText(item.process);
                Glide.with(context).load(new ImageUrlBuilder(item.processImageUrl)
                        .setFit(FitMode.inside, 600, 0)
                        .setCrop(600, 800, 0, 0).build())
                        .into(viewHolder.imageView);
                viewHolder.processText.setVisibility(View.VISIBLE);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }

            // A new touch listener per bind hands this holder to dragStartListener when the handle
            // is pressed.
            viewHolder.sortButton.setOnTouchListener(new ProcessTouchListener(this, holder));

        } else if (holder instanceof SortFooterViewHolder2) {

            SortFooterViewHolder2 viewHolder = (SortFooterViewHolder2)holder;
            // A new SortCompleteClickListener is set each time the footer is bound.
            viewHolder.completeButton.setOnClickListener(new SortCompleteClickListener(this));
        }
    }

    /**
     * With 3 steps, position 0 gives 1, positions 1 to 3 give 2, and position 4 gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        // 1: ヘッダー、3: フッター、2: 手順アイテム
        return isHeaderPosition(position) ? 1 : isFooterPosition(position) ? 3 : 2;
    }

    /**
     * One extra row each for header and footer, so an empty list still shows 2 rows.
     */
    @Override
    public int getItemCount() {
        // アイテム数(＋ヘッダー＋フッター)
        return processItems.size() + 1 + 1;
    }

    /**
     * 位置からヘッダーかを判断します
     *
     * @param position 位置
     */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * 位置からフッターかを判断します
     *
     * @param position 位置
     */
    public boolean isFooterPosition(int position) {
        // Recomputed from the current size on each call, so the footer follows additions and
        // removals.
        return position == processItems.size() + 1;
    }

    /**
     * 指定された位置にあるデータ項目を返します
     *
     * @param position 位置
     */
    private RecipeEditProcessItem getItem2(int position) {

        // No offset here; callers pass a list index that is already reduced by one.
        return processItems.get(position);
    }

    /**
     * データのリストを取得します
     *
     * @return レシピ手順のリスト
     */
    public List<RecipeEditProcessItem> getItems(){

        // Returns the live list itself, so callers see and change the adapter's data; a null list
        // gives the immutable Collections.EMPTY_LIST.
        return  processItems==null ? Collections.EMPTY_LIST : processItems;
    }

    /**
     * position is an adapter position, so position 2 removes processItems[1]; the remaining steps
     * keep their sequence values, which are not renumbered here.
     */
    @Override
    public void onItemSelected(int position) {

        // 位置情報をアイテムの位置に変更して削除
        processItems.remove(position-1);

        // 削除を通知
        notifyItemRemoved(position);
    }

    /**
     * Dragging row 2 onto row 4 swaps processItems[1] and processItems[3] and also swaps their sequence
     * values. The numbers shown stay in ascending order while the contents move. The method always
     * returns true.
     */
    @Override
    public boolean canSelect(int fromPosition, int toPosition) {

        // 位置情報をアイテムの位置に変更
        fromPosition -= 1;
        toPosition -= 1;

        // 順番変更とリスト上の位置の入れ替え
        final int tempSequence = processItems.get(fromPosition).sequence;
        // The sequence values are exchanged before the elements so each number stays with its row
        // rather than travelling with its step.
        processItems.get(fromPosition).sequence = processItems.get(toPosition).sequence;
        processItems.get(toPosition).sequence = tempSequence;
        // Both indexes must lie in 0 to size-1, or the get calls above throw
        // IndexOutOfBoundsException.
        Collections.swap(processItems, fromPosition, toPosition);

        // 位置の再描画
        notifyItemMoved(fromPosition+1, toPosition+1);
        // In the row 2 to row 4 example, notifyItemMoved(2, 4) animates the move and the two
        // notifyItemChanged calls rebind rows 2 and 4 so their sequence labels show the swapped
        // numbers.
        notifyItemChanged(fromPosition+1);
        notifyItemChanged(toPosition+1);

        return true;
    }
}

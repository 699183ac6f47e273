/*
 * Shows favourite recipes in a RecyclerView whose row 0 is a header and every later row a recipe
 * card. The constructor and clear() each add an empty FavoriteRecipeItem so the list keeps a slot
 * for the header, and getItemViewType maps position 0 to view type 0 and all others to 1.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which dispatch
 * by view type or holder class to bindHeader or bindItem. The header reads the public fields
 * headerTitle, headerImageUrl and count, so callers set those before the header is bound.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

/**
 * お気に入りレシピのリスト表示用アダプター
 */
public class FavoriteRecipeAdapter extends EditableListAdapter{

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates comes from createHolder and is a BaseViewHolder
        // subclass, so the cast holds for them.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * コンテキスト
     */
    Context context;

    /**
     * レイアウトインフレータ
     */
    private LayoutInflater inflater;

    /**
     * タイトル
     */
    public String headerTitle;

    /**
     * ヘッダー画像URL
     */
    public String headerImageUrl;

    // 0未満の場合はレシピ数を表示しない
    public int count = -1;

    /**
     * リスナー
     */
    public RecipeWallListener listener;

    /**
     * コンストラクタ
     *
     * @param context     呼び出し元のコンテキスト
     * @param recipeItems レシピのリスト
     */
    public FavoriteRecipeAdapter(Context context, List<FavoriteRecipeItem> recipeItems) {

        super(recipeItems);

        // Assigned before the inflater line below, which reads this.context.
        this.context = context;

        // ヘッダー情報を追加
        add(new FavoriteRecipeItem());

        // レイアウトの読み込み
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Called from onCreateViewHolder; viewType comes from getItemViewType, so 0 means the header
     * row.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {

        // 0: ヘッダー、それ以外: レシピ
        return viewType == 0
                ? new HeaderViewHolder2(inflater.inflate(R.layout.list_layout_favorite_recipe_header, parent, false))
                : new RecipeViewHolder(inflater.inflate(R.layout.list_layout_favorite_recipe_grid, parent, false));
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by position, and a holder of neither class is
        // left unbound.
        if (holder instanceof HeaderViewHolder2) {
            bindHeader((HeaderViewHolder2) holder, position);
        } else if (holder instanceof RecipeViewHolder) {
            bindItem((RecipeViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 先頭はヘッダー
        if (position == 0) return 0;
        // Only position 0 is the header; with a header and 4 recipes, positions 1 to 4 all return
        // 1.
        return 1;
    }

    /**
     * ヘッダーのデータと画像を表示します
     *
     * @param viewHolder ヘッダーのViewHolder
     * @param position   位置
     */
    private void bindHeader(final HeaderViewHolder2 viewHolder, int position) {

        // 画像の表示
        if (headerImageUrl != null) {

            // The header image is requested through ImageUrlBuilder with fit and crop both at 1000
            // by 750, and HeaderImageTarget receives the result together with this adapter and the
            // holder.
            Glide.with(context).load(
                    new ImageUrlBuilder(headerImageUrl)
                            .setFit(FitMode.around, 1000, 750)
                            .setCrop(1000, 750, 0, 0)
                            .build())
                    .into(new HeaderImageTarget(this, viewHolder.wallImage, viewHolder));

            // CENTER_CROP scales the image to fill the view and crops whatever overflows its
            // bounds.
            viewHolder.wallImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        } else {

            // With no image URL the header falls back to a solid C22 background and hides the
            // image with INVISIBLE, which keeps its layout space.
            viewHolder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.C22));
            viewHolder.wallImage.setVisibility(View.INVISIBLE);
        }

        // お気に入りのタイトルを表示
        if (headerTitle != null) {
            viewHolder.categoryName.setText(headerTitle);
        } else {
            // A null title clears the text so a recycled header does not keep an older title.
            viewHolder.categoryName.setText("");
        }

        // レシピ数の表示
        if (count >= 0) {
            // The format groups thousands with a minimum width of 3: in an English locale 1234
            // becomes "1,234" and 5 becomes "  5".
            viewHolder.totalRecipeCount.setText(String.format("%1$,3d", count));
            // A negative count skips this block, leaving recipeCountArea as the layout or an
            // earlier bind left it.
            viewHolder.recipeCountArea.setVisibility(View.VISIBLE);
        }

        viewHolder.backButton.setOnClickListener(new HeaderClickListener(this));
    }

    /**
     * 位置に対応するデータリストの項目をレシピアイテムに紐づけます
     *
     * @param viewHolder レシピのViewHolder
     * @param position   位置
     */
    private void bindItem(RecipeViewHolder viewHolder, int position) {

        // レシピデータの取得
        FavoriteRecipeItem item = (FavoriteRecipeItem) getItem(position);

        // getItem takes the raw adapter position with no header offset, so list index and row
        // position coincide and index 0 is the header placeholder.
        viewHolder.titleText.setText(item.recipeTitle);

        // Only when CommonUtils.isNullOrBlankLiteral returns false is a thumbnail loaded, from
        // imgUrl with the query "?thum=57" appended; otherwise the noImage view is shown.
        if (!CommonUtils.isNullOrBlankLiteral(item.imgUrl)) {
            // サムネイル画像
            Glide.with(context)
                    .load(item.imgUrl + "?thum=57")
                    .into(viewHolder.recipeImage);
            viewHolder.noImage.setVisibility(View.GONE);
        } else {
            viewHolder.noImage.setVisibility(View.VISIBLE);
        }

        // ニックネームの表示
        viewHolder.nicknameText.setText("By:" + item.nickName);

        // The null test comes first because comparing a null Long with 0L would unbox it and throw
        // NullPointerException.
        if (item.allReportCount == null || item.allReportCount == 0L) {
            // つくれぽの数が0の場合は非表示
            viewHolder.tsukurepoCountWidget.setVisibility(View.INVISIBLE);
        } else {
            // つくれぽの数を文字列に表示
            viewHolder.tsukurepoCountWidget.setVisibility(View.VISIBLE);
            // Uses the same grouped, width-3 format as the header count.
            viewHolder.tsukurepoCountText.setText(String.format("%1$,3d", item.allReportCount));
        }

        // アイテムクリック時のアクション
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
        // レシピ画面のコンテキストメニューボタンのクリックリスナー
        viewHolder.contextMenuButton.setOnClickListener(new RecipeMenuClickListener(this, position, viewHolder));
    }

    @Override
    public void clear() {
        super.clear();
        // clear() empties the list and then restores the header placeholder, so position 0 always
        // has an item behind it.
        add(new FavoriteRecipeItem());
    }
}

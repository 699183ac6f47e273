/*
 * ListView adapter showing the products of a recipe being edited, one row per
 * RecipeEditProductItem in editInfo.productItems. getView reuses rows through a tagged
 * RecipeProductViewHolder and shows the product image or a no-image placeholder. It shows the
 * product title or, when that is empty, a formatted placeholder built from the matching
 * productWord of editInfo, and setEditInfo swaps the editInfo used for those words.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeEditProductItem;

/**
 * レシピ編集の商品のアダプタクラス
 */
public class RecipeProductAdapter extends ArrayAdapter<RecipeEditProductItem> {
    /**
     * 呼び出し元のコンテキスト
     */
    private Context context;

    /**
     * 呼び出し元のデータ項目
     */
    private RecipeEditInfo editInfo;

    /**
     * Obtained from the layout inflater system service in the constructor.
     */
    private LayoutInflater inflater;

    /**
     * Only the fallback words read from editInfo change; the rows still come from the list given
     * to super in the constructor.
     */
    public void setEditInfo(RecipeEditInfo info) {
        editInfo = info;
    }

    /**
     * コンストラクタ
     *
     * @param context  呼び出し元のコンテキスト
     * @param editInfo レシピ編集情報
     */
    public RecipeProductAdapter(Context context, RecipeEditInfo editInfo) {
        // Resource id 0 is passed because getView inflates its own layout and does not use
        // ArrayAdapter's default view.
        super(context, 0, editInfo.productItems);
        this.context = context;
        this.editInfo = editInfo;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // レイアウトの設定
        RecipeProductViewHolder viewHolder;
        // A row is inflated and its views looked up only when there is no recycled view; the
        // holder is stored as the view's tag for reuse.
        if (convertView == null) {
            // Inflated with a null parent, so the layout attributes of the row's root element are
            // not applied against the list.
            convertView = inflater.inflate(R.layout.list_layout_edit_recipe_product, null);
            viewHolder = new RecipeProductViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.product_image);
            viewHolder.noImage = (ImageView) convertView.findViewById(R.id.product_no_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.product_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecipeProductViewHolder) convertView.getTag();
        }

        // ビューの値を設定
        RecipeEditProductItem item = getItem(position);
        // Both branches set both image views, so a recycled row never keeps the previous item's
        // visibility.
        if (!TextUtils.isEmpty(item.productImage)) {
            Glide.with(context).load(item.productImage).into(viewHolder.image);
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.noImage.setVisibility(View.GONE);
        } else {
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.noImage.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.productTitle)) {
            viewHolder.title.setText(item.productTitle);
            // A real title is shown in colour C11.
            viewHolder.title.setTextColor(ContextCompat.getColor(context.getApplicationContext(),R.color.C11));
        } else {
            String productWord = "";
            // Rows 0 to 3 take productWord1 to productWord4 and any later row uses the empty
            // string; an untitled product in row 2 is described with productWord3.
            if (position == 0) {
                productWord = editInfo.productWord1;
            } else if (position == 1) {
                productWord = editInfo.productWord2;
            } else if (position == 2) {
                productWord = editInfo.productWord3;
            } else if (position == 3) {
                productWord = editInfo.productWord4;
            }
            // The chosen word fills recipe_edit_product_no_item, shown in colour C23 to set it
            // apart from real titles.
            viewHolder.title.setText(getContext().getString(R.string.recipe_edit_product_no_item, productWord));
            viewHolder.title.setTextColor(ContextCompat.getColor(context.getApplicationContext(),R.color.C23));
        }
        return convertView;
    }
}

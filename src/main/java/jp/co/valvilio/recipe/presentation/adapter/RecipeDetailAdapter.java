/*
 * Lists recipe results in a RecyclerView with one header row on top. Position 0 has view type 0
 * and uses the header layout, and every other position uses the card layout; both kinds are held
 * in a RecipeHeaderViewHolder. The header text is built from the first item's keyword and total
 * count. Recipe rows start at index 1, and each one gets a RecipeItemClickListener, which reads
 * the public context.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

public class RecipeDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Index 0 supplies the header's keyword and count. Recipe rows read the item at the same index
     * as their adapter position.
     */
    private ArrayList<RecipeDetailItem> items;

    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createRecipeViewHolder builds a RecipeHeaderViewHolder for both
        // view types.
        RecipeHeaderViewHolder viewholder = (RecipeHeaderViewHolder) holder;
        bindViewHolder(viewholder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRecipeViewHolder(viewGroup, viewType);
    }

    public RecipeDetailAdapter(ArrayList<RecipeDetailItem> items_, Context aContext) {
        items = items_;

        context = aContext;
    }

    public RecipeHeaderViewHolder createRecipeViewHolder(ViewGroup viewGroup, int viewType) {

        int resView = R.layout.card_search_result_layout;
        if (viewType == 0){
            resView = R.layout.category_result_header;
        }

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(resView, viewGroup, false);

        RecipeHeaderViewHolder headerViewHolder = new RecipeHeaderViewHolder(itemView);
        return headerViewHolder;
    }

    @Override
    public void onClick(View v) {

    }

    public void bindViewHolder(RecipeHeaderViewHolder holder, final int position) {

        if (holder.getItemViewType() == 0) {
            // The count is formatted with grouping separators and a minimum width of 3. So 12345
            // becomes 12,345 and 7 becomes two spaces then 7, followed by the count suffix.
            String txt = this.items.get(0).keyword + "のランキング  "
                    + String.format("%1$,3d", this.items.get(0).recipe_all_count) + "件";
            holder.titleView.setText(txt);
        }
        else {
            RecipeDetailItem item = this.items.get(position);
            holder.bind(context, item);
            holder.itemView.setOnClickListener(new RecipeItemClickListener(this, item));
        }
    }

    @Override
    public int getItemViewType(int position) {

        return (position == 0) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

}

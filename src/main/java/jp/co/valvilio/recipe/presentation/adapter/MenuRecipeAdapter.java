/*
 * Binds a flat list of MenuRecipeListItem rows, all with one layout, to recipe cards. Each card
 * shows an image or a placeholder, a type icon, the title, the joined materials, the owner
 * nickname and a report count. The constructor takes one object that is both Context and
 * MenuRecipeActionListener, so the same host loads images and receives taps.
 * MenuRecipeClickListener forwards each tap as the recipe id.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.RecipeImageHelper;

public class MenuRecipeAdapter extends EditableListAdapter<MenuRecipeListItem, MenuRecipeViewHolder> {

    final MenuRecipeActionListener listener;
    private Context context;
    private LayoutInflater inflater;

    public <T extends Context & MenuRecipeActionListener> MenuRecipeAdapter(T context,
                                                                            List<MenuRecipeListItem> items) {
        super(items);
        this.context = context;
        this.listener = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MenuRecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_layout_menu_recipe_item, parent, false);
        return new MenuRecipeViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(MenuRecipeViewHolder holder, int position) {
        final MenuRecipeListItem item = getItem(position);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams();
        // Only the last row has no bottom margin, and every other row gets 8dp. Both branches set
        // it because a recycled view keeps the margin from its previous position.
        if (position == getItemCount() - 1) {
            param.setMargins(
                    param.leftMargin,
                    param.topMargin,
                    param.rightMargin,
                    0
            );
        } else {
            param.setMargins(
                    param.leftMargin,
                    param.topMargin,
                    param.rightMargin,
                    CommonUtils.dpToPx(8)
            );
        }
        holder.rootView.setLayoutParams(param);

        // An empty or null image path hides the image view and shows the placeholder, and no load
        // is started.
        if (TextUtils.isEmpty(item.recipeFoodImage)) {
            holder.recipeImage.setVisibility(View.GONE);
            holder.recipeNoImage.setVisibility(View.VISIBLE);
        }
        else {
            Glide.with(context).load(item.recipeFoodImage).into(holder.recipeImage);
            holder.recipeImage.setVisibility(View.VISIBLE);
            holder.recipeNoImage.setVisibility(View.GONE);
        }
        Glide.with(context).load(RecipeImageHelper.getAltIconWhite(item.menuRecipeType)).into(holder.recipeType);
        holder.titleText.setText(item.recipeTitle);
        // Materials are joined with the ideographic comma 、.
        holder.materialsText.setText(CommonUtils.join(item.recipeMaterials, "、"));
        holder.nicknameText.setText(item.ownerNickName);
        // Formats with locale grouping and a minimum width of three, so 1234 becomes "1,234" in an
        // English locale and 5 becomes "  5".
        holder.reportCountText.setText(String.format(Locale.getDefault(), "%1$,3d", item.reportNum));
        // A count of zero or less hides the whole report area, number included.
        if (item.reportNum > 0) {
            holder.reportArea.setVisibility(View.VISIBLE);
        } else {
            holder.reportArea.setVisibility(View.GONE);
        }

        // A new listener on each bind, so the captured item always matches what the row now shows.
        holder.rootView.setOnClickListener(new MenuRecipeClickListener(this, item));
    }
}

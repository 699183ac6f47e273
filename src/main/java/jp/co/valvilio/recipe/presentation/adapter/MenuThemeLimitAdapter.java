/*
 * Shows at most limit theme cards and, when there are more, a trailing show-more row. setItems
 * splits the input into visibleItems and hiddenItems and hands only the visible part, with a null
 * marker at its end, to the base list. getItemViewType treats that null as the show-more row.
 * Theme cards are bound the same way as in MenuThemeAdapter, with three recipe slots, and taps
 * reach the host's MenuThemeListener through per-row listener objects.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.ImageSize;
import jp.co.valvilio.recipe.util.RecipeImageHelper;

public class MenuThemeLimitAdapter extends EditableListAdapter<MenuThemeListItem, MenuBaseViewHolder> {

    /**
     * The list passed to the base class, including the trailing null when the input was cut.
     */
    List<MenuThemeListItem> visibleItems;
    /**
     * Items beyond the limit, kept aside; empty when nothing was cut.
     */
    List<MenuThemeListItem> hiddenItems;

    final MenuThemeListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Maximum number of theme cards shown; -1 turns the cut off.
     */
    private int limit;

    public <T extends Context & MenuThemeListener> MenuThemeLimitAdapter(T context,
                                                                         List<MenuThemeListItem> items,
                                                                         int limit) {
        super(items);
        this.context = context;
        this.listener = context;
        this.inflater = LayoutInflater.from(context);
        this.limit = limit;
    }

    @Override
    public MenuBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuBaseViewHolder holder;

        // Both row types get this adapter as click listener on creation; each bind then replaces
        // it with a per-row listener.
        if (viewType == MenuItemType.SHOW_MORE.ordinal()) {
            View view = inflater.inflate(R.layout.layout_more_display, parent, false);
            view.setOnClickListener(this);
            holder = new ShowMoreViewHolder2(this, view);
        } else {
            View view = inflater.inflate(R.layout.list_layout_menu_theme_item, parent, false);
            view.setOnClickListener(this);
            holder = new MenuThemeViewHolder2(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuBaseViewHolder holder, int position) {
        MenuThemeListItem item = getItem(position);

        // Dispatch follows the holder's class, which getItemViewType chose; for the show-more row
        // the item is null and is not read.
        if (holder instanceof MenuThemeViewHolder2) {
            bindMenuTheme(item, (MenuThemeViewHolder2) holder, position);
        } else if (holder instanceof ShowMoreViewHolder2) {
            bindShowMore((ShowMoreViewHolder2) holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the show-more marker added by setItems.
        return getItem(position) == null ? MenuItemType.SHOW_MORE.ordinal() : MenuItemType.MENU_THEME.ordinal();
    }

    // 上限を超える分は hiddenItems に退避し、末尾に「もっと見る」用の null を追加する
    public boolean setItems(List<MenuThemeListItem> items) {
        // With limit 3 and 5 items, visibleItems is items 0 to 2 plus null (four rows) and
        // hiddenItems holds items 3 and 4. With 3 or fewer items, limit -1 or a null list, the
        // input itself becomes visibleItems and nothing is hidden.
        if (limit != -1 && items != null && items.size() > limit) {
            // Copies are needed because subList is a view backed by the input list; the null
            // marker is added only to the copy.
            visibleItems = new ArrayList<>(items.subList(0, limit));
            visibleItems.add(null);
            hiddenItems = new ArrayList<>(items.subList(limit, items.size()));
        } else {
            visibleItems = items;
            hiddenItems = Collections.emptyList();
        }
        // Passes the visible rows to the base class's addAll and returns its result.
        return super.addAll(visibleItems);
    }

    /**
     * Requires at least three recipes in menuRecipeListItemList; the first loads at MAIN size and
     * the other two at SUB.
     */
    private void bindMenuTheme(MenuThemeListItem item, final MenuThemeViewHolder2 holder, int position) {

        // マージン調整
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.view.getLayoutParams();
        params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                CommonUtils.dpToPx(8)
        );
        holder.view.setLayoutParams(params);

        holder.themeTypeIcon.setImageResource(RecipeImageHelper.getBadgeIcon(item.menuThemeType));
        holder.themeTypeIcon.getLayoutParams().width = RecipeImageHelper.getThumbnailSize(item.menuThemeType);

        MenuRecipeListItem recipeItem1 = item.menuRecipeListItemList.get(0);
        bindRecipe(ImageSize.MAIN, recipeItem1, holder.recipeImage1, holder.noRecipeImage1, holder.recipeTypeIcon1, holder.recipeName1);

        MenuRecipeListItem recipeItem2 = item.menuRecipeListItemList.get(1);
        bindRecipe(ImageSize.SUB, recipeItem2, holder.recipeImage2, holder.noRecipeImage2, holder.recipeTypeIcon2, holder.recipeName2);

        MenuRecipeListItem recipeItem3 = item.menuRecipeListItemList.get(2);
        bindRecipe(ImageSize.SUB, recipeItem3, holder.recipeImage3, holder.noRecipeImage3, holder.recipeTypeIcon3, holder.recipeName3);

        holder.view.setOnClickListener(new MenuThemeClickListener2(this, item));
    }

    private void bindShowMore(ShowMoreViewHolder2 holder) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.view.getLayoutParams();
        // The negative 8dp top margin cancels the 8dp bottom margin of the theme card above, so
        // the show-more row sits directly under it.
        params.setMargins(
                params.leftMargin,
                (CommonUtils.dpToPx(8) * -1),
                params.rightMargin,
                CommonUtils.dpToPx(8)
        );
        holder.view.setLayoutParams(params);

        holder.view.setOnClickListener(new ShowMoreClickListener(this));
    }

    /**
     * Same slot binding as in MenuThemeAdapter: a placeholder for an empty or null image path,
     * otherwise a Glide load of the resized URL, then the type icon and food name.
     */
    private void bindRecipe(ImageSize size, MenuRecipeListItem recipeItem, ImageView recipeImageView, ImageView noRecipeImageView, ImageView recipeTypeView, TextView recipeNameView) {
        if (TextUtils.isEmpty(recipeItem.recipeFoodImage)) {
            recipeImageView.setVisibility(View.GONE);
            noRecipeImageView.setVisibility(View.VISIBLE);
        }
        else {

            Glide.with(context)
                    .load(RecipeImageHelper.getResizedImageUrl(size, recipeItem))
                    .into(recipeImageView);
            recipeImageView.setVisibility(View.VISIBLE);
            noRecipeImageView.setVisibility(View.GONE);
        }

        recipeTypeView.setImageResource(RecipeImageHelper.getAltIcon(recipeItem.menuRecipeType));
        recipeNameView.setText(recipeItem.menuFoodName);
    }

}

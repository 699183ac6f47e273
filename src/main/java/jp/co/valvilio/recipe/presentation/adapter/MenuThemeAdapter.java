/*
 * Drives a list of plain Objects. MenuPageInfo becomes a title header, CategoryHolder a card of
 * category cells, the string "AdView" an ad slot, and anything else a menu theme card with three
 * recipes. getItemViewType maps each item to a MenuThemeViewType ordinal, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder dispatches on the item's class to a bind
 * method. The fields expanded and rebuildRequired are shared with ExpandToggleListener. They
 * decide whether the category card shows every entry and when its cells are rebuilt. Taps go to
 * the host's MenuThemeActionListener through small per-row listener classes.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;
import jp.co.valvilio.recipe.presentation.menutheme.CategoryHolder;
import jp.co.valvilio.recipe.presentation.menutheme.MenuPageInfo;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.ImageSize;
import jp.co.valvilio.recipe.util.RecipeImageHelper;

public class MenuThemeAdapter extends EditableListAdapter<Object, BaseMenuViewHolder> {

    /**
     * Single ad view set from outside. bindAdView moves it into whichever ad row is being bound,
     * and a null value hides that row.
     */
    public com.google.android.gms.ads.doubleclick.PublisherAdView adView;

    final MenuThemeActionListener listener;
    private Context context;
    /**
     * Whether the category card shows every category or only the first three; flipped by
     * ExpandToggleListener and reset by collapse.
     */
    boolean expanded = false;
    /**
     * Makes bindCategoryGroup rebuild cells even when the area already has children. The first
     * category bind after it is set clears it again.
     */
    boolean rebuildRequired = false;
    private LayoutInflater inflater;

    /**
     * The host must be both a Context and a MenuThemeActionListener, such as an Activity
     * implementing the interface, so one object serves image loading and callbacks.
     */
    public <T extends Context & MenuThemeActionListener> MenuThemeAdapter(T context,
                                                                          List<Object> items) {
        super(items);
        this.context = context;
        this.listener = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseMenuViewHolder holder;
        // Each branch must agree with getItemViewType, because onBindViewHolder casts the holder
        // to the type chosen here.
        if (viewType == MenuThemeViewType.CHILD_CATEGORY.ordinal()) {
            View view = inflater.inflate(R.layout.parts_layout_menu_category_list_card, parent, false);
            holder = new CategoryViewHolder2(this, view);
        } else if (viewType == MenuThemeViewType.MENU_THEME_TITLE.ordinal()) {
            View view = inflater.inflate(R.layout.parts_layout_menu_theme_list_title, parent, false);
            holder = new MenuThemeHeaderViewHolder(this, view);
        } else if (viewType == MenuThemeViewType.AD.ordinal()) {
            // The ad row has no layout file: a bare FrameLayout is created, made non-focusable and
            // set to block focus for its descendants, so the ad inside cannot take focus.
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setFocusable(false);
            frameLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            holder = new AdViewHolder(this, frameLayout);
        } else {
            View view = inflater.inflate(R.layout.list_layout_menu_theme_item, parent, false);
            holder = new MenuThemeViewHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseMenuViewHolder holder, int position) {
        Object data = getItem(position);

        if (data instanceof MenuThemeListItem) {
            bindMenuTheme((MenuThemeListItem) data, (MenuThemeViewHolder) holder, position);
        } else if (data instanceof MenuPageInfo) {
            bindThemeHeader((MenuPageInfo) data, (MenuThemeHeaderViewHolder) holder);
        } else if (data instanceof CategoryHolder) {
            bindCategoryGroup( (CategoryHolder) data, (CategoryViewHolder2) holder);
        } else if(data instanceof String){
            if(data.equals("AdView")) {
                bindAdView((AdViewHolder) holder);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {

        Object data = getItem(position);

        if (data instanceof MenuPageInfo) {
            return MenuThemeViewType.MENU_THEME_TITLE.ordinal(); // ヘッダ
        } else if (data instanceof CategoryHolder) {
            return MenuThemeViewType.CHILD_CATEGORY.ordinal(); // 子カテゴリ
        } else if(data instanceof String) {
            // The ad slot is marked only by the exact string "AdView" in the item list.
            if(data.equals("AdView")) {
                return MenuThemeViewType.AD.ordinal();             //Advertisement
            }
        }
        return MenuThemeViewType.MENU_THEME.ordinal();
    }

    private void bindMenuTheme(MenuThemeListItem item, final MenuThemeViewHolder holder, int position) {

        // マージン調整
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams();
        params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                CommonUtils.dpToPx(8)
        );
        holder.rootView.setLayoutParams(params);

        holder.themeTypeIcon.setImageResource(RecipeImageHelper.getBadgeIcon(item.menuThemeType));
        // The badge width comes from the theme type and is written directly into the icon's
        // existing layout params.
        holder.themeTypeIcon.getLayoutParams().width = RecipeImageHelper.getThumbnailSize(item.menuThemeType);

        // Requires menuRecipeListItemList to hold at least three entries, or get throws
        // IndexOutOfBoundsException. The first recipe loads at ImageSize.MAIN and the other two at
        // ImageSize.SUB.
        MenuRecipeListItem recipeItem1 = item.menuRecipeListItemList.get(0);
        bindRecipe(ImageSize.MAIN, recipeItem1, holder.recipeImage1, holder.recipeNoImage1, holder.recipeType1, holder.recipeName1);

        MenuRecipeListItem recipeItem2 = item.menuRecipeListItemList.get(1);
        bindRecipe(ImageSize.SUB, recipeItem2, holder.recipeImage2, holder.recipeNoImage2, holder.recipeType2, holder.recipeName2);

        MenuRecipeListItem recipeItem3 = item.menuRecipeListItemList.get(2);
        bindRecipe(ImageSize.SUB, recipeItem3, holder.recipeImage3, holder.recipeNoImage3, holder.recipeType3, holder.recipeName3);

        holder.rootView.setOnClickListener(new MenuThemeClickListener(this, item));
    }

    private void bindThemeHeader(MenuPageInfo headerItem, MenuThemeHeaderViewHolder holder) {

        // The format receives title and then totalCount, so the string resource needs two
        // placeholders in that order.
        holder.header.setText(
                String.format(
                        context.getString(R.string.menu_category_theme_header),
                        headerItem.title,
                        headerItem.totalCount
                )
        );

    }

    private void bindCategoryGroup(final CategoryHolder categoryHolder, final CategoryViewHolder2 holder) {
        // A null or empty category list returns early, so a recycled card keeps whatever cells it
        // already had.
        if (categoryHolder.categoryList == null || categoryHolder.categoryList.isEmpty()) {
            return;
        }

        // Cells are rebuilt only when flagged or when the area is empty. Otherwise a rebind keeps
        // the existing cells and their visibility.
        if(rebuildRequired || (holder.categoryArea.getChildCount() <= 0)){
            rebuildRequired = false;
            holder.categoryArea.removeAllViews();

            int categoryCount = categoryHolder.categoryList.size();

            for (int i = 0; i < categoryCount; i++) {

                // While collapsed, the expand button goes just before the fourth category. With
                // five categories the area holds cells 0 to 2, the button, then cells 3 and 4
                // hidden.
                if(!expanded && (3 == i)){
                    holder.categoryArea.addView(
                            createExpandButton(holder.categoryArea)
                    );
                }

                final CategoryListItem item = categoryHolder.categoryList.get(i);

                View cellLayout = LayoutInflater.from(context).inflate(R.layout.list_layout_category, holder.categoryArea, false);

                ImageView imageView = (ImageView) cellLayout.findViewById(R.id.recipe_image);
                ImageView noImageView = (ImageView) cellLayout.findViewById(R.id.recipe_no_image);
                TextView categoryNameView = (TextView) cellLayout.findViewById(R.id.category_name);
                View divider = cellLayout.findViewById(R.id.divider);

                if (TextUtils.isEmpty(item.categoryImagePath)) {
                    imageView.setVisibility(View.GONE);
                    noImageView.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(context).load(item.categoryImagePath).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    noImageView.setVisibility(View.GONE);
                }

                categoryNameView.setText(item.categoryName);
                // With three or fewer categories the last cell loses its divider. With four or
                // more every cell keeps it, since the button always follows a visible cell.
                if (categoryCount <= 3 && (i == categoryCount - 1)) {
                    divider.setVisibility(View.GONE);// 3つ以下かつ最後のアイテムの場合だけdividerを消す
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                cellLayout.setOnClickListener(new CategoryClickListener2(this, item));

                // Cells from index 3 on are still added while collapsed, only hidden.
                if(!expanded && (3 <= i)){
                    cellLayout.setVisibility(View.GONE);
                }else{
                    cellLayout.setVisibility(View.VISIBLE);
                }

                holder.categoryArea.addView(cellLayout);
            }

            // When expanded, the button moves after all cells. With three or fewer categories no
            // button is ever added.
            if(expanded && (categoryCount > 3)){
                holder.categoryArea.addView(
                        createExpandButton(holder.categoryArea)
                );
            }
        }
    }

    /**
     * A null adView hides the row. Otherwise the shared view is first detached from any previous
     * parent, because Android refuses to add a view that already has one, and then added to this
     * row's container.
     */
    private void bindAdView(AdViewHolder holder){

        if(adView == null){
            holder.rootView.setVisibility(View.GONE);
        }else{
            ViewGroup oldparent = (ViewGroup) adView.getParent();
            if (oldparent != null) {
                oldparent.removeView(adView);
            }
            holder.container.addView(adView);
            // Fresh params on each bind give full width, wrapped height, a 16dp top and an 8dp
            // bottom margin. The row is made visible again in case an earlier bind hid it.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            param.setMargins(0, CommonUtils.dpToPx(16), 0, CommonUtils.dpToPx(8));
            holder.rootView.setLayoutParams(param);
            holder.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the item list through the base class and returns the category card to the collapsed
     * state. It also flags the cells for rebuilding on the next bind.
     */
    public void collapse() {
        super.clear();
        expanded = false;
        rebuildRequired = true;
    }
    /**
     * Fills one recipe slot. An empty or null image path shows the placeholder; otherwise Glide
     * loads the URL that RecipeImageHelper sizes for the slot. The type icon and food name are set
     * in both cases.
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

    /**
     * Inflates the show-more or close button and sets its icon and text for the current state. It
     * wires ExpandToggleListener to the same icon and text views so a tap can update them in
     * place.
     */
    private View createExpandButton(ViewGroup parent){
        View vItem = inflater.inflate(R.layout.parts_layout_expandable, parent, false);

        ImageView expandIcon = (ImageView)vItem.findViewById(R.id.arrow_icon);
        TextView expandText = (TextView)vItem.findViewById(R.id.expanded_text);
        updateExpandButton(expandIcon, expandText);

        vItem.setOnClickListener(new ExpandToggleListener(this, expandIcon, expandText));
        return vItem;
    }

    /**
     * Up arrow with the close text when expanded, down arrow with the show-more text when
     * collapsed. It is package-private so ExpandToggleListener can call it after flipping the
     * flag.
     */
    void updateExpandButton(ImageView expandIcon, TextView expandText){
        if(expanded){
            expandIcon.setImageResource(R.drawable.arrow_up);
            expandText.setText(context.getString(R.string.close_text));
        }else{
            expandIcon.setImageResource(R.drawable.arrow_down);
            expandText.setText(context.getString(R.string.more_show_text));
        }
    }
}

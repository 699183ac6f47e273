/*
 * RecyclerView adapter for the popular-contents screen. A null item becomes a header row; every
 * other row's type comes from displayMode (cooking, ranking or one of three stamp kinds).
 * onCreateViewHolder inflates a holder for that type. onBindViewHolder routes by holder class to a
 * bind method, which fills the shared image, title and nickname first. setDisplayMode clears the
 * items before switching.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.AbstractPopularContentsRecipe;
import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;
import jp.co.valvilio.recipe.domain.entity.StampedPoplarContentsRecipe;
import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.presentation.adapter.EditableListAdapter;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;
import jp.co.valvilio.recipe.util.CommonUtils;

public class RecipeListAdapter extends EditableListAdapter<AbstractPopularContentsRecipe, RecyclerView.ViewHolder> {

    /**
     * Package-private so PopularRecipeClickListener can call onIdSelected when a row is tapped.
     */
    ItemIdListener itemClickListener;
    private Context context;
    /**
     * Chooses both the row type of every non-null item and the header's title and description
     * resources.
     */
    private PopularContentsType displayMode;
    private LayoutInflater inflater;

    public RecipeListAdapter(final Context context, final List<AbstractPopularContentsRecipe> items,
                             final PopularContentsType displayMode, final ItemIdListener itemClickListener) {
        super(items);
        this.context = context;
        this.displayMode = displayMode;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Items are cleared before the mode changes. Otherwise rows created for the old mode could be
     * bound under the new mode's casts.
     */
    public void setDisplayMode(final PopularContentsType displayMode) {
        clear();
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        // View types are ItemViewType ordinals, matching getItemViewType. Cooking and ranking rows
        // share one layout and differ only in holder class.
        if(viewType == ItemViewType.HEADER.ordinal()) {
            final View view = inflater.inflate(R.layout.parts_popular_contents_header_text, parent, false);
            viewHolder = new PopularHeaderViewHolder(this, view);
        } else if(viewType == ItemViewType.COOKING_RECIPE_ITEM.ordinal()) {
            final View view = inflater.inflate(R.layout.list_layout_common_wide_recipe_item, parent, false);
            viewHolder = new RecipeItemViewHolder(this, view);
        } else if(viewType == ItemViewType.RANKING_RECIPE_ITEM.ordinal()) {
            final View view = inflater.inflate(R.layout.list_layout_common_wide_recipe_item, parent, false);
            viewHolder = new RankingViewHolder(this, view);
        } else if(viewType == ItemViewType.STAMPED_RECIPE_ITEM.ordinal()) {
            final View view = inflater.inflate(R.layout.list_layout_popular_contents_stamp_recipe_item, parent, false);
            viewHolder = new StampedRecipeViewHolder(this, view);
        }
        else {
            // Any other value cannot come from getItemViewType.
            throw new IllegalArgumentException("Wrong viewType specified");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PopularHeaderViewHolder) {
            bindHeader((PopularHeaderViewHolder) holder);
        } else if(holder instanceof RecipeItemViewHolder && !(holder instanceof RankingViewHolder)) {
            bindCookingItem((RecipeItemViewHolder) holder, position);
        } else if(holder instanceof RankingViewHolder) {
            bindRankingItem((RankingViewHolder) holder, position);
        } else if(holder instanceof StampedRecipeViewHolder) {
            bindStampItem((StampedRecipeViewHolder) holder, position);
        }
    }

    /**
     * Shared binding for every recipe row type. It covers the bottom margin, image state, title,
     * nickname and the tap listener.
     */
    private void bindRecipeCommon(PopularContentsViewHolder holder, AbstractPopularContentsRecipe recipe) {
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Resets the bottom margin to 8dp on every bind and keeps the other three margins.
        p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, CommonUtils.dpToPx(8));
        holder.itemView.setLayoutParams(p);
        // Recipes whose URL counts as no-image show only the placeholder, and no Glide load is
        // started.
        if(CommonUtils.isNoImageUrl(recipe.image)) {
            holder.loadImage.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.noImage.setVisibility(View.VISIBLE);
        } else {
            holder.noImage.setVisibility(View.GONE);
            // The loading indicator stays visible until ImageLoadListener hides it when the image
            // arrives.
            holder.loadImage.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(recipe.image)
                    .listener(new ImageLoadListener(this, holder)).into(holder.image);
        }
        holder.title.setText(recipe.title);
        holder.nickname.setText(recipe.nickname);
        // A new listener per bind keeps a recycled row tied to the recipe it now shows.
        holder.itemView.setOnClickListener(new PopularRecipeClickListener(this, recipe));
    }

    private void bindCookingItem(RecipeItemViewHolder holder, int position) {
        // In COOKING and RANKING modes, non-null items must be PoplarContentsRecipe instances, or
        // this cast throws.
        PoplarContentsRecipe recipe = (PoplarContentsRecipe) getItem(position);
        bindRecipeCommon(holder, recipe);
        if(recipe.isPickupRecipe) {
            holder.pickupIcon.setVisibility(View.VISIBLE);
        } else {
            holder.pickupIcon.setVisibility(View.GONE);
        }
        // Materials are shown as one comma-separated line.
        holder.recipeMaterials.setText(CommonUtils.join(recipe.recipeMaterials, ", "));
        if(recipe.reportCountSum > 0) {
            holder.reportCounterArea.setVisibility(View.VISIBLE);
            // The format adds grouping separators with a minimum width of 3. For example, 1234
            // shows as "1,234" and 5 as "  5", with separators following the default locale.
            holder.reportCount.setText(String.format(Locale.getDefault(), "%1$,3d", recipe.reportCountSum));
        } else {
            holder.reportCounterArea.setVisibility(View.GONE);
        }
        // Shop takes precedence over PR. A recipe flagged as both shows only the shop icon.
        holder.shopIcon.setVisibility(View.GONE);
        if(recipe.isShopRecipe) {
            holder.shopIcon.setVisibility(View.VISIBLE);
            holder.prIcon.setVisibility(View.GONE);
        } else if(recipe.isPrRecipe) {
            holder.shopIcon.setVisibility(View.GONE);
            holder.prIcon.setVisibility(View.VISIBLE);
        } else {
            holder.shopIcon.setVisibility(View.GONE);
            holder.prIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the rank badge, then runs the full cooking-row binding on the same holder. The common
     * fields are therefore bound twice for ranking rows.
     */
    private void bindRankingItem(RankingViewHolder holder, int position) {
        PoplarContentsRecipe recipe = (PoplarContentsRecipe) getItem(position);
        bindRecipeCommon(holder, recipe);
        // Rank follows position minus one: position 1 gets the first-place icon and position 3 the
        // third. Rows from position 4 onward get no badge.
        if(position == 1) {
            holder.rankingIcon2.setVisibility(View.VISIBLE);
            holder.rankingIcon2.setImageResource(R.drawable.icon_rank_1);
        } else if(position == 2) {
            holder.rankingIcon2.setVisibility(View.VISIBLE);
            holder.rankingIcon2.setImageResource(R.drawable.icon_rank_2);
        } else if(position == 3) {
            holder.rankingIcon2.setVisibility(View.VISIBLE);
            holder.rankingIcon2.setImageResource(R.drawable.icon_rank_3);
        } else {
            holder.rankingIcon2.setVisibility(View.GONE);
        }

        bindCookingItem(holder, position);
    }

    private void bindStampItem(StampedRecipeViewHolder holder, int position) {
        // In the three stamp modes, non-null items must be StampedPoplarContentsRecipe instances.
        StampedPoplarContentsRecipe recipe = (StampedPoplarContentsRecipe) getItem(position);
        bindRecipeCommon(holder, recipe);
        // A count of zero or less hides both the icon and the count.
        if(recipe.stampCount > 0) {
            // Icon and count color both follow the stamp type, and both throw for a type they do
            // not map.
            holder.stampIcon.setImageResource(stampIconRes(recipe.stampType));
            holder.stampIcon.setVisibility(View.VISIBLE);
            holder.stampCount.setVisibility(View.VISIBLE);
            holder.stampCount.setText(String.format(Locale.getDefault(), "%1$,3d", recipe.stampCount));
            holder.stampCount.setTextColor(stampColor(recipe.stampType));
        } else {
            holder.stampIcon.setVisibility(View.GONE);
            holder.stampCount.setVisibility(View.GONE);
        }
    }

    private void bindHeader(PopularHeaderViewHolder holder) {
        // Header text follows the current displayMode, so a mode change alters the header on its
        // next bind.
        holder.headerTitle.setText(displayMode.titleRes);
        holder.headerDescription.setText(displayMode.descriptionRes);
    }

    @Override
    public int getItemViewType(int position) {
        // A null element in the item list marks the header row, whatever its position.
        if(getItem(position) == null) {
            return ItemViewType.HEADER.ordinal();
        } else {
            switch (displayMode) {
                case COOKING:
                    return ItemViewType.COOKING_RECIPE_ITEM.ordinal();
                case RANKING:
                    return ItemViewType.RANKING_RECIPE_ITEM.ordinal();
                case REPEAT_STAMP:
                case EASY_STAMP:
                case SAVING_STAMP:
                    return ItemViewType.STAMPED_RECIPE_ITEM.ordinal();
                default:
                    // Reached only for a mode with no row type mapped here.
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Maps each stamp type to its small icon and throws for any other value.
     */
    private @DrawableRes int stampIconRes(StampType stampType) {
        switch (stampType) {
            case repeat:
                return R.drawable.icon_sm_rep;
            case easy:
                return R.drawable.icon_sm_easy;
            case saving:
                return R.drawable.icon_sm_save;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Maps each stamp type to its count text color, resolved against the adapter's context.
     */
    private @ColorInt int stampColor(StampType stampType) {
        switch (stampType) {
            case repeat:
                return ContextCompat.getColor(context, R.color.C31);
            case easy:
                return ContextCompat.getColor(context, R.color.C32);
            case saving:
                return ContextCompat.getColor(context, R.color.C33);
            default:
                throw new IllegalStateException();
        }
    }
}

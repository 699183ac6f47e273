/*
 * Shows the user's recipes in a RecyclerView list. Each row gets a title, up to five materials, a
 * food image or a no-image placeholder, and at most one status badge. A tap on a row opens that
 * recipe in the editor through a listener built on each bind. The items list and getItem come from
 * EditableListAdapter.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditListItem;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

public class RecipeEditAdapter extends EditableListAdapter {
    /**
     * Package visible so that RecipeEditClickListener can check and use the hosting activity.
     */
    Context context;
    private LayoutInflater inflater;

    public RecipeEditAdapter(Context context, List<RecipeEditListItem> items) {
        super(items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public RecipeEditViewHolder createRecipeViewHolder(ViewGroup parent, int position) {
        View view = this.inflater.inflate(R.layout.list_layout_recipe_edit_item, parent, false);
        // This adapter-level listener is set here, but each bind replaces it on the same root view
        // with a RecipeEditClickListener.
        view.setOnClickListener(this);
        return new RecipeEditViewHolder(this, view);
    }

    public void bindRecipeViewHolder(RecipeEditViewHolder holder, int position) {
        RecipeEditListItem listItem = (RecipeEditListItem) getItem(position);
        holder.rootView.setTag(listItem);
        holder.titleText.setText(listItem.recipeTitle);
        // Show at most the first five materials, comma separated
        String materialConcat = "";
        // The loop bound caps the count at five: with seven materials it stops after index 4,
        // giving for example a,b,c,d,e.
        for (int i = 0; i < (listItem.materials.size() > 5 ? 5 : listItem.materials.size()); i++) {
            String material = (String) listItem.materials.get(i);
            // A comma is added only once some text exists, so none comes before the first
            // material.
            if (!TextUtils.isEmpty(materialConcat)) {
                materialConcat = materialConcat + ",";
            }
            materialConcat = materialConcat + material;
        }
        holder.materialsText.setText(materialConcat);
        if (TextUtils.isEmpty(listItem.foodImagePath)) {
            holder.foodImage.setVisibility(View.GONE);
            holder.noImageView.setVisibility(View.VISIBLE);
        } else {
            // The image URL asks for a 150 by 150 fit around the image and a 150 by 150 crop with
            // offsets 0 and 0, and Glide loads it at high priority.
            Glide.with(context).load(new ImageUrlBuilder(listItem.foodImagePath).setFit(FitMode.around, 150, 150).setCrop(150, 150, 0, 0).build()).priority(Priority.HIGH).into(holder.foodImage);
            holder.foodImage.setVisibility(View.VISIBLE);
            holder.noImageView.setVisibility(View.GONE);
        }
        RecipeEditStatus status = RecipeEditStatus.searchRecipeEditStatus(listItem.recipeStatus);
        // All four badges are hidden first, because a recycled holder may still show the badge of
        // an earlier item.
        holder.returnStatusLayout.setVisibility(View.GONE);
        holder.publishStatusLayout.setVisibility(View.GONE);
        holder.pendingStatusLayout.setVisibility(View.GONE);
        holder.draftStatusLayout.setVisibility(View.GONE);
        // A null status, or one outside these four, leaves every badge hidden.
        if (status != null) {
            if (RecipeEditStatus.DRAFT.equals(status)) {
                holder.draftStatusLayout.setVisibility(View.VISIBLE);
            } else if (RecipeEditStatus.PENDING.equals(status)) {
                holder.pendingStatusLayout.setVisibility(View.VISIBLE);
            } else if (RecipeEditStatus.RETURN.equals(status)) {
                holder.returnStatusLayout.setVisibility(View.VISIBLE);
            } else if (RecipeEditStatus.PUBLISH.equals(status)) {
                holder.publishStatusLayout.setVisibility(View.VISIBLE);
            }
        }
        // The listener captures this bind's item, so a recycled row opens the recipe it now shows.
        holder.rootView.setOnClickListener(new RecipeEditClickListener(this, listItem));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindRecipeViewHolder((RecipeEditViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return createRecipeViewHolder(parent, ViewType);
    }
}

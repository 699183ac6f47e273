/*
 * Marker list entry that RecipeListAdapter2 renders as its search header row, view type 0.
 */
package jp.co.valvilio.recipe.adapter;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

public class HeaderItem extends RecipeDetailItem {
}

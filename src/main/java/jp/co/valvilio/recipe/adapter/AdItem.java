/*
 * List entry that marks an ad slot by its ad key.
 */
package jp.co.valvilio.recipe.adapter;

import jp.co.valvilio.recipe.domain.entity.AdInfo.AdKey;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

public class AdItem extends RecipeDetailItem {

    public AdKey adKey;
}

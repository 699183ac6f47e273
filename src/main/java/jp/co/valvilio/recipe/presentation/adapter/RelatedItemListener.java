/*
 * Receives the related item whose card was tapped in the list.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

public interface RelatedItemListener {
  void onItemClick(RecipeDetailInfo.RelatedItem item);
}

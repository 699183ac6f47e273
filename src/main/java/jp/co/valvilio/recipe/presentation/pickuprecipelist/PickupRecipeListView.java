/*
 * View contract for the pickup list screen, adding list display to the loading and toast methods
 * inherited from MessageView.
 */
package jp.co.valvilio.recipe.presentation.pickuprecipelist;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.PickupRecipeListItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface PickupRecipeListView extends MessageView {
    void showPickupRecipeList(List<PickupRecipeListItem> result);
}

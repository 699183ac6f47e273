/*
 * Holds one screen's worth of edit-list data, carrying the selected status, the per-status counts
 * and the first-page items from a zip combiner to a subscriber.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeStatusCountItem;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;

class PageData {
    public RecipeEditStatus status;

    public List<RecipeStatusCountItem> statusCounts;

    public List<RecipeEditListItem> items;

    PageData(RecipeEditStatus status, List<RecipeStatusCountItem> statusCounts, List<RecipeEditListItem> items) {
        this.status = status;
        this.statusCounts = statusCounts;
        this.items = items;
    }

}

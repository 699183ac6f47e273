/*
 * Marks a category list item as selected when its smallId matches the categorySmallId of any entry
 * in the given selection list. It works as an RxJava map step and changes and returns the same
 * item.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;

import rx.functions.Func1;

    class SelectedCategoryMarker implements Func1<RecipeEditCategoryListItem, RecipeEditCategoryListItem> {
        final RecipeEditPresenter presenter;
        final List selectedItems;

        SelectedCategoryMarker(RecipeEditPresenter presenter, List selectedItems) {
            this.presenter = presenter;
            this.selectedItems = selectedItems;
        }

        @Override
        public RecipeEditCategoryListItem call(RecipeEditCategoryListItem categoryItem) {
            return markSelected(categoryItem);
        }

        RecipeEditCategoryListItem markSelected(RecipeEditCategoryListItem categoryItem) {
            // The raw list is cast without a check, so an element of another type throws
            // ClassCastException here. isSelected is only ever set, never cleared, and a null
            // categorySmallId throws NullPointerException.
            for (RecipeEditCategorySelectItem item : (List<RecipeEditCategorySelectItem>) selectedItems) {
                if (item.categorySmallId.equals(categoryItem.smallId))
                    categoryItem.isSelected = true;
            }
            return categoryItem;
        }
    }

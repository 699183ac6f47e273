/*
 * Turns a category suggestion response into suggestion items and flags each one whose small
 * category id matches an already selected item. The selected list is raw-typed and cast to
 * RecipeEditCategorySelectItem in the loop, so each element must be of that type or reading it
 * throws ClassCastException.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategorySuggestEntity;

import rx.Observable;
import rx.functions.Func1;

class MarkSelectedSuggestionsFunc implements Func1<CategorySuggestEntity, Observable<List<RecipeEditCategorySuggestItem>>> {

    final RecipeEditPresenter cache;
    final List selectedItems;

    MarkSelectedSuggestionsFunc(RecipeEditPresenter presenter, List selectedItems) {
        this.cache = presenter;
        this.selectedItems = selectedItems;
    }

    @Override
    public Observable<List<RecipeEditCategorySuggestItem>> call(CategorySuggestEntity entity) {
        return markSelectedSuggestions(entity);
    }

    public Observable<List<RecipeEditCategorySuggestItem>> markSelectedSuggestions(CategorySuggestEntity entity) {
        List<RecipeEditCategorySuggestItem> itemList = cache.editRecipeLogic.convertToSuggestCategoryItemList(entity.result);
        for (RecipeEditCategorySuggestItem i : itemList) {
            // Every suggestion is compared with every selection: 20 suggestions and 3 selections
            // make 60 equals calls. A match only sets isSelected to true and nothing here clears
            // it, so a suggestion matching several selections just stays true.
            for (RecipeEditCategorySelectItem s : (List<RecipeEditCategorySelectItem>) selectedItems) {
                if (i.category_small_id.equals(s.categorySmallId)) {
                    i.isSelected = true;
                }
            }
        }

        return Observable.just(itemList);
    }
}

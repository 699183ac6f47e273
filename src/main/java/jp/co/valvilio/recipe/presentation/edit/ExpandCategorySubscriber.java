/*
 * Expands a parent category row by inserting its loaded children right after it. onNext copies the
 * shown items, inserts the children after parentIndex, marks the parent expanded and passes the
 * new list to the view at the stored position; errors are only logged.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;

import rx.Subscriber;

class ExpandCategorySubscriber extends Subscriber<List<RecipeEditCategoryListItem>> {
    final RecipeEditPresenter presenter;
    final ArrayList items;
    final int parentIndex;
    final RecipeEditCategoryListItem parent;
    final int position;

    ExpandCategorySubscriber(RecipeEditPresenter presenter, ArrayList items, int parentIndex,
                             RecipeEditCategoryListItem parent, int position) {
        this.presenter = presenter;
        this.items = items;
        this.parentIndex = parentIndex;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onNext(List<RecipeEditCategoryListItem> children) {
        insertChildren(children);
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable error) {
        Log.w(RecipeEditPresenter.logTag, "expandCategory error", error);
    }

    void insertChildren(List<RecipeEditCategoryListItem> children) {
        // The shallow clone leaves the caller's list untouched but shares its items, so
        // parent.expand() is visible through both lists.
        ArrayList<RecipeEditCategoryListItem> list
                = (ArrayList<RecipeEditCategoryListItem>) items.clone();
        // Example: parentIndex 2 with three children puts them at indices 3 to 5 and shifts the
        // old item 3 to index 6.
        list.addAll(parentIndex + 1, children);

        parent.expand();
        presenter.view.showCategories(position, list);
    }
}

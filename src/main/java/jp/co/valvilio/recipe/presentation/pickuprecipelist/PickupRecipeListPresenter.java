/*
 * Loads one page of pickup recipes on the io scheduler and drives the view on the main thread: a
 * start action shows loading on subscribe, PickupRecipeListObserver shows the list or an error
 * toast, and a completion action hides loading.
 */
package jp.co.valvilio.recipe.presentation.pickuprecipelist;

import jp.co.valvilio.recipe.domain.logic.pickupRecipeList.PickupRecipeListLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PickupRecipeListPresenter {
    static final String logTag = PickupRecipeListPresenter.class.getSimpleName();
    PickupRecipeListView view;
    private PickupRecipeListLogic pickupRecipeListLogic;

    public PickupRecipeListPresenter(PickupRecipeListView view) {
        pickupRecipeListLogic = new PickupRecipeListLogic();
        this.view = view;
    }

    /**
     * page, limit and forceReload go unchanged to the logic; the returned Subscription lets the
     * caller cancel the load.
     */
    public Subscription loadPickupRecipeList(int page, int limit, boolean forceReload) {
        return pickupRecipeListLogic
                .getPickupRecipeList(page, limit, forceReload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new PickupRecipeListStartAction(this))
                .doOnCompleted(new PickupRecipeListCompleteAction(this))
                .subscribe(new PickupRecipeListObserver(this));
    }
}

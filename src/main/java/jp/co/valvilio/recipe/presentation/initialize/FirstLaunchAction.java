/*
 * Runs as a side step on each combined initialize result: when the first-launch map contains the
 * install key string, it starts the presenter's topic-subscription chain. It is attached with
 * doOnNext before observeOn, so it is not moved onto the main thread.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import android.content.Context;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeInitializeInfo;

import rx.functions.Action1;

class FirstLaunchAction implements Action1<RecipeInitializeInfo> {
    final InitializePresenter presenter;
    final Context context;

    FirstLaunchAction(InitializePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;

    }

    @Override
    public void call(RecipeInitializeInfo firstLaunchInfoMap) {
        handleFirstLaunch(firstLaunchInfoMap);
    }

    /**
     * Only the presence of the key is tested; its value is ignored, and a map without the key does
     * nothing.
     */
    public void handleFirstLaunch(RecipeInitializeInfo firstLaunchInfoMap) {
        //subscribe android push notification topics at first launch
        if (firstLaunchInfoMap.firstLaunchInfo.containsKey(
                context.getString(R.string.sc_cdkey_install))) {
            presenter.subscribeToFirstLaunchTopics();
        }
    }

}

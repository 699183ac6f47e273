/*
 * Rx action that ignores its Void event and calls the held activity's onBackPressed, so a click
 * stream can trigger back navigation.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

/**
 * 戻るボタンアクション
 */
class BackPressedAction implements Action1<Void>
{
    final PickupRecipeListActivity activity;

    BackPressedAction(PickupRecipeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid)
    {
        this.goBack(aVoid);
    }

    public void goBack(Void aVoid)
    {
        activity.onBackPressed();
    }
}

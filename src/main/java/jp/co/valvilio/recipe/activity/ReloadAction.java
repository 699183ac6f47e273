package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

/**
 * 再読み込みアクション
 */
class ReloadAction implements Action1<Void>
{
    final PickupRecipeListActivity activity;

    ReloadAction(PickupRecipeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid)
    {
        this.reload(aVoid);
    }

    /**
     * Ignores the event value and opens the search screen.
     */
    public void reload(Void aVoid)
    {
        activity.openSearch();
    }
}

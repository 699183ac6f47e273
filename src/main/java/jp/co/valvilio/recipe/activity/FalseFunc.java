/*
 * Rx function that maps every Void event to Boolean false, so a click stream can emit the
 * non-selected state; call just delegates to alwaysFalse.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Func1;

/**
 * 状態判定Func(非選択状態を返す)
 */
class FalseFunc implements Func1<Void, Boolean>
{
    final NotificationSubscriptionActivity activity;

    FalseFunc(NotificationSubscriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Boolean call(Void unused)
    {
        return this.alwaysFalse(unused);
    }

    public Boolean alwaysFalse(Void unused)
    {
        return false;
    }
}

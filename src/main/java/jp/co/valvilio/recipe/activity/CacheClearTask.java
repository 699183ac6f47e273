/*
 * Runnable that records the cache-clear tap, recursively deletes the cache directory, moves to the
 * main screen and then posts an empty message with what 0 to clearHandler. Every step goes through
 * the activity held by the confirm listener, and the steps run in that order.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;

/**
 * キャッシュクリア処理
 */
class CacheClearTask implements Runnable
{
    final CacheClearConfirmListener activity;

    CacheClearTask(CacheClearConfirmListener activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // タップイベント送信
        activity.activity.sendTapEvent(activity.activity.getString(R.string.sc_menu_delete_cache));

        // キャッシュ削除
        CacheClearActivity.deleteRecursively(CacheDao.getCacheDir());

        // メイン画面へ遷移
        activity.activity.navigateToMain();

        //元画面にメッセージを送る
        activity.activity.clearHandler.sendEmptyMessage(0);
    }
}

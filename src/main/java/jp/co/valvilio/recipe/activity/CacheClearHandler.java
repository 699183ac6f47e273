/*
 * Ends the cache-clear screen whenever any message arrives: the progress dialog is dismissed
 * first, then the activity finishes. The message content is never read.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 画像キャッシュ削除完了ハンドラクラス
 *
 */
class CacheClearHandler extends Handler {
    final CacheClearActivity activity;

    CacheClearHandler(CacheClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        activity.finish();
    }
}

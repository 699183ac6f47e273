/*
 * Closes the cache-clear activity when any button of the completion dialog is pressed; the dialog
 * and the button index are not read.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

/**
 * 画像キャッシュ削除完了ダイアログボタン押下リスナ
 *
 */
class CacheClearFinishListener implements DialogInterface.OnClickListener {
    final CacheClearActivity activity;

    CacheClearFinishListener(CacheClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}

package jp.co.valvilio.recipe.presentation.article;

import android.os.Bundle;

/**
 * Alertダイアログのリスナ
 */
public interface AlertDialogListener {

    /** アイテムが選択されたとき。 */
    void onDialogItemSelected(int requestCode, int position, Bundle params);

    /** ボタンが選択されたとき。 */
    void onDialogButtonSelected(int requestCode, Bundle params);

}

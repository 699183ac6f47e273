package jp.co.valvilio.recipe.presentation.edit;

import android.support.annotation.StringRes;

import java.io.File;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * The subscriber callbacks in ReportPresenter reach this view on the main thread through
 * observeOn. The blank-comment error is shown directly on the caller's thread.
 */
public interface ReportView extends MessageView {

    /**
     * 選択されたイメージを表示します
     *
     * @param imageFile 写真ファイル
     */
    void showSelectedImage(File imageFile);

    /**
     * Called once the report is posted. The posting screen tracks the post, sets RESULT_OK and
     * closes; it does not show the message.
     *
     * @param messageId メッセージ文字列のリソースID
     */
    void onReportPosted(@StringRes int messageId);

    /**
     * エラーメッセージを表示します
     *
     * @param messageId メッセージ文字列のリソースID
     */
    void showErrorMessage(@StringRes int messageId);
}

/*
 * Drives the report posting screen: it checks the comment, fetches a report token, posts the
 * report with the chosen picture, and separately saves a picked image as a file. selectedImage is
 * the state these flows share: SelectImageSubscriber sets it, deleteImage clears it, and
 * PostReportFunc reads it when posting. Results reach ReportView on the Android main thread.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.net.Uri;

import java.io.File;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.android.ImageGalleryLogic;
import jp.co.valvilio.recipe.domain.logic.report.ReportLogic;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class ReportPresenter {
    final static String TAG = ReportPresenter.class.getSimpleName();

    // レシピID
    Long recipeId;

    // ビュー
    ReportView view;

    // 一時保存用の写真ファイル
    File selectedImage;

    // ロジック
    ReportLogic reportLogic;
    ImageGalleryLogic imageGalleryLogic;

    /**
     * コンストラクタ
     *
     * @param view     ReportView
     * @param recipeId レシピID
     */
    public ReportPresenter(ReportView view, Long recipeId) {
        this.recipeId = recipeId;
        this.view = view;
        this.reportLogic = new ReportLogic();
        this.imageGalleryLogic = new ImageGalleryLogic();
    }

    /**
     * レポートを投稿します
     *
     * @param comment コメント
     * @return 購読オブジェクト
     */
    public Subscription postReport(String comment) {
        // A comment rejected by isNullOrBlankLiteral stops here with an error message and an empty
        // subscription. No token is requested, and the caller can still unsubscribe the returned
        // value as usual.
        if (CommonUtils.isNullOrBlankLiteral(comment)) {
            view.showErrorMessage(R.string.recipe_report_post_comment_none_error);
            return Subscriptions.empty();
        } else {
            view.showLoading(R.string.Mes0010);
            final StringBuilder sb = new StringBuilder();

            // The token request is subscribed on the io scheduler, and the post starts from
            // whichever thread emits the token, so posting never begins before a token exists.
            return reportLogic.issueReportToken(recipeId)
                    .flatMap(new PostReportFunc(this, sb, comment))
                    .map(new PassThroughFunc(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PostReportSubscriber(this));
        }
    }

    /**
     * レポートに添付する写真を指定します
     *
     * @param uri 写真のURI
     * @return 購読オブジェクト
     */
    public Subscription selectImage(Uri uri) {
        return imageGalleryLogic.takeImage(uri, ImageGalleryLogic.ImageType.REPORT)
                .flatMap(new SaveReportImageFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectImageSubscriber(this));
    }

    /**
     * 選択されている写真を削除します
     */
    public void deleteImage() {
        // Only the reference is dropped. The saved file stays where it is, and a later post reads
        // null here.
        selectedImage = null;
    }

}

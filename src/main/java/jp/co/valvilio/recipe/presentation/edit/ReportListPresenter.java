package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.logic.report.ReportLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 報告一覧Presenter<br/>
 */
public class ReportListPresenter {
    final static String TAG = ReportListPresenter.class.getSimpleName();

    // ビュー
    ReportListView view;

    // ロジック
    ReportLogic reportLogic;

    // 取得したリストの全件数
    int totalCount;
    // 取得したリストの件数
    int hitCount;

    /**
     * コンストラクタ<br/>
     *
     * @param recipeId レシピID
     * @param view     ビューオブジェクト
     */
    public ReportListPresenter(Long recipeId, ReportListView view) {
        // recipeId is not stored; each load method takes its own recipe id.
        this.view = view;
        this.reportLogic = new ReportLogic();
    }


    /**
     * 1ページ目をロードします<br/>
     *
     * @param recipeId レシピID
     * @return 購読オブジェクト
     */
    public Subscription loadFirstPage(Long recipeId) {

        // Fetches page 1. ConvertHeaderFunc runs on the IO thread before observeOn, so the counts
        // are written there and read on the main thread in LoadPageObserver.onCompleted.
        // Unsubscribe follows completion, error or cancellation, so the loading indicator is
        // hidden in every case.
        return reportLogic.getRecipeReport(recipeId, 1)
                .subscribeOn(Schedulers.io())
                .flatMap(new ConvertHeaderFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowLoadingMessageOnSubscribe(this))
                .doOnUnsubscribe(new HideLoadingOnUnsubscribe(this))
                .subscribe(new LoadPageObserver(this));
    }

    /**
     * 指定されたページを読み込みます
     *
     * @param recipeId レシピID
     * @param pageNo   ページ番号(1スタート)
     * @return 購読オブジェクト
     */
    public Subscription loadPage(Long recipeId, int pageNo) {

        // pageNo starts at 1. Later pages leave totalCount and hitCount as the first page set
        // them. The scroll listener shows the loading message; it is hidden when the stream ends.
        return reportLogic.getRecipeReport(recipeId, pageNo)
                .subscribeOn(Schedulers.io())
                .flatMap(new ConvertItemsFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new HideLoadingOnUnsubscribe(this))
                .subscribe(new LoadNextPageObserver(this));
    }

}

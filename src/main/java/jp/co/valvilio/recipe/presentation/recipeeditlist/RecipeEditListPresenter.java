/*
 * Presents the recipe edit list in three modes: a status-filtered list, a status switch and a
 * keyword search. Each method that returns a Subscription runs on the io scheduler and delivers on
 * the main thread. Only the first pages show and hide loading through subscribe and unsubscribe
 * action pairs. The helper classes read view, editListLogic and TAG back from this instance.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import jp.co.valvilio.recipe.domain.logic.recipe.EditRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.recipeEditList.RecipeEditListLogic;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeEditListPresenter {

    static final String TAG = RecipeEditListPresenter.class.getSimpleName();

    RecipeEditListView view;

    /**
     * Package-visible so the zip functions and subscribers can convert responses through it.
     */
    RecipeEditListLogic editListLogic;

    private EditRecipeLogic editRecipeLogic;

    public RecipeEditListPresenter(RecipeEditListView view) {
        this.view = view;
        this.editListLogic = new RecipeEditListLogic();
        this.editRecipeLogic = new EditRecipeLogic();
    }

    /**
     * 保存しているレシピステータスを取得する
     *
     * @return レシピステータス
     */
    public RecipeEditStatus loadRecipeEditStatus() {
        // Blocks the calling thread until the stored status is read. single requires exactly one
        // emission and throws otherwise.
        return editListLogic.getRecipeEditListStatus().toBlocking().single();
    }

    /**
     * 編集レシピリストの初期データを取得する
     *
     * @param status レシピステータス
     * @return 処理Subscription
     */
    public Subscription loadInitialPage(RecipeEditStatus status) {
        // zip waits for both the count request and the list request and emits one PageData. If
        // either request fails, the whole load fails and InitialPageSubscriber shows the error
        // toast.
        return Observable
                .zip(editListLogic.getRecipeCountByStatus(),
                        editListLogic.getRecipeEditList(1, status),
                        new InitialPageZipFunc(this, status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new PageSubscribeAction(this))
                .doOnUnsubscribe(new PageUnsubscribeAction(this))
                .subscribe(new InitialPageSubscriber(this));
    }

    /**
     * ステータスを切り替える
     *
     * @param newStatus 新たなステータス
     * @return 処理Subscription
     */
    public Subscription switchStatus(RecipeEditStatus newStatus) {
        return editListLogic
                .saveRecipeEditListStatus(newStatus)
                .flatMap(new SwitchPageFunc(this, newStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SwitchSubscribeAction(this))
                .doOnUnsubscribe(new SwitchUnsubscribeAction(this))
                .subscribe(new SwitchingPageSubscriber(this));
    }

    /**
     * 編集レシピリストを追加取得する
     *
     * @param status     ステータス
     * @param pageNumber ページNO
     * @return 処理Subscription
     */
    public Subscription loadPage(RecipeEditStatus status, Integer pageNumber) {
        // No subscribe or unsubscribe actions here, so follow-up pages never call showLoading or
        // hideLoading.
        return editListLogic.getRecipeEditList(pageNumber, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber(this));
    }

    /**
     * 編集レシピリストを検索する
     *
     * @param keyword キーワード
     * @return 処理Subscription
     */
    public Subscription loadInitialSearchPage(String keyword) {
        // The search's first page is page 1. Like loadInitialPage, it shows and hides loading
        // through its own action pair.
        return editListLogic.searchKeyword(1, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SearchSubscribeAction(this))
                .doOnUnsubscribe(new SearchUnsubscribeAction(this))
                .subscribe(new InitialSearchSubscriber(this));
    }

    /**
     * 編集レシピリストを追加取得する
     *
     * @param pageNumber ページNO
     * @param keyword    キーワード
     * @return 処理Subscription
     */
    public Subscription loadSearchPage(Integer pageNumber, String keyword) {
        // Later search pages have no loading actions, which matches loadPage.
        return editListLogic.searchKeyword(pageNumber, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchPageSubscriber(this));
    }

}

/*
 * Controls the home screen's promotional content in a fixed priority: push-setting guide, then
 * login promotion dialog, then app review popup. Each RxJava step is a separate Func or Action
 * class that keeps a reference to this presenter. Display steps run after observeOn the main
 * thread, while counting and saving steps run on the IO scheduler. State that spans calls is kept
 * in the static presentableContentChecked flag, and versionCode is used both as the review-storage
 * key and in the version check of PushGuideFilter.
 */
package jp.co.valvilio.recipe.presentation.home2;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;
import jp.co.valvilio.recipe.domain.logic.logInPromotion.LogInPromotionLogic;
import jp.co.valvilio.recipe.domain.logic.popularContents.PopularContentsLogic;
import jp.co.valvilio.recipe.domain.logic.pushSettingGuide.PushSettingGuideLogic;
import jp.co.valvilio.recipe.domain.logic.review.ReviewLogic;
import jp.co.valvilio.recipe.infrastructure.entity.net.LogInPromotionGuideEntity;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class HomeContentPresenter {

    // Log TAG
    static final String TAG = HomeContentPresenter.class.getSimpleName();

    /**
     * This state variable is to record if the first flush event of the page is happened.
     * True: has already checked the flush event of the presentable content for the first time of the page.
     * False has not checked the flush event of the presentable content for the first time of the page.
     */
    static boolean presentableContentChecked = false;

    /**
     * Package-visible so the step classes can call the show methods on it.
     */
    HomeView view;

    private PopularContentsLogic popularContentsLogic;
    PushSettingGuideLogic pushSettingGuideLogic;
    ReviewLogic reviewLogic;
    LogInPromotionLogic logInPromotionLogic;
    /**
     * Passed to every review logic call. PushGuideFilter compares it with 20600, and with 20903
     * that check passes.
     */
    int versionCode = 20903;


    public HomeContentPresenter(HomeView view) {
        this.view = view;
        this.popularContentsLogic = new PopularContentsLogic();
        this.pushSettingGuideLogic = new PushSettingGuideLogic();
        this.reviewLogic = new ReviewLogic();
        this.logInPromotionLogic = new LogInPromotionLogic();
    }

    /**
     * Not gated by presentableContentChecked. Its subscriber sets that flag once the review info
     * stream completes.
     */
    public Subscription forcePromoteReview() {
        return reviewLogic.getAndroidReviewInfo(versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForcePromoteReviewSubscriber(this));
    }

    /**
     * レート促進ポップアップなどのプレゼントコンテンツ表示制御
     * プッシュ通知設定ガイド -> ログイン促進ダイアログ -> アプリレート促進ポップアップ　の優先順位で表示する。
     */
    public Subscription showHomePresentableContent() {
        Log.d(TAG, "showHomePresentableContent");
        // The flag is static, so once any instance has set it, every presenter skips the whole
        // chain. The caller then gets an empty Subscription that does nothing.
        if (presentableContentChecked) {
            Log.d(TAG, "hasCheckedPresentableContent");
            return Subscriptions.empty();
        }

        // subscribe() is called with no callbacks. onErrorReturn is placed last so any error
        // becomes a null value instead of reaching a missing error handler. doOnCompleted sits
        // above it, so ShownFlagResetAction runs only when the chain completes without an error.
        return getPushGuideState()
                // プッシュ通知設定ガイドの表示要件
                .flatMap(new PromoteSettingMapper(this))
                        // ログイン促進ダイアログの表示要件
                .flatMap(new PromptShownGate(this))

                        // アプリレート促進ポップアップの表示要件
                .flatMap(new ReviewPromptSaver(this))
                .doOnCompleted(new ShownFlagResetAction(this))
                        // Error handling
                .onErrorReturn(new HomeErrorHandler(this))
                .subscribe();
    }

    private Observable<PushGuideState> getPushGuideState() {
        // zip waits for one value from each source. PushGuideZipper throws if the guide settings
        // lack their counts, and PushGuideFilter then emits either the state or null.
        return Observable.zip(
                // プッシュセッティングガイドの取得
                pushSettingGuideLogic.getPushSettingGuideInfo(),
                // プッシュ通知の設定ガイドステート情報を取得
                pushSettingGuideLogic.getPushSettingGuideStsInfo(),
                // プッシュ通知結果のまとめ
                new PushGuideZipper(this))
                // プッシュ通知設定ガイド表示要件の判定
                .flatMap(new PushGuideFilter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new PromoteErrorHandler(this));
    }

    // Called from the flatMap steps of showHomePresentableContent
    Observable<PresentableState> processPushGuide(PushGuideState pushGuideState) {
        // The order of steps is required. The count is incremented on IO, the guide is shown on
        // the main thread, and then isFirstShown is cleared on IO. Because the display runs before
        // the clear, it still reads the old flag. Any failure becomes a null state through
        // PromoteSettingErrorHandler.
        return Observable.just(pushGuideState)
                // ランチカウントを1加算
                .flatMap(new LaunchCountIncrementFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // プッシュ通知設定ガイドを表示
                .doOnNext(new PushGuideDisplayAction(this))
                .observeOn(Schedulers.io())
                // プッシュ通知設定ガイドの表示を保存
                .flatMap(new MarkPushGuideShownFunc(this))
                .onErrorReturn(new PromoteSettingErrorHandler(this));
    }

    // Called from the flatMap steps of showHomePresentableContent
    Observable<PresentableState> processLogInPromotion(final PresentableState presentableState) {
        // Logged in: the first-check flag is stored as true and the logged-out launch count as 0.
        // No dialog is shown, and the incoming state is passed on unchanged once both saves emit.
        boolean isLoggedIn = jp.co.valvilio.sdtd.user.LoginManager.instance.isLoggedIn();
        if (isLoggedIn) {
            Observable<Void> checkedObservable =
                    logInPromotionLogic.setLogInPromoFirstCheckComplete(true);
            Observable<Void> countObservable =
                    logInPromotionLogic.setLogInPromoLoggedOutLaunchCount(0);

            return Observable
                    .zip(
                            checkedObservable,
                            countObservable,
                            new ResolvePresentableFunc(this, presentableState)
                    );
        } else {

            // ログイン未の場合
            Observable<Boolean> isFirstCheckObservable =
                    logInPromotionLogic.getLogInPromoFirstCheckComplete();
            // Logged out: LogInStateZipper combines these three values, with the launch count
            // already incremented. LogInPromoteAction may then show the dialog on the main thread,
            // and LogInPromoteFunc saves the outcome on IO. Any error restores the incoming state
            // through FallbackStateFunc.
            Observable<Integer> launchCountObservable =
                    logInPromotionLogic.getLogInPromoLoggedOutLaunchCount();
            Observable<LogInPromotionGuideEntity> guideEntityObservable =
                    logInPromotionLogic.getLogInPromotionGuideInfo();

            return Observable
                    .zip(
                            isFirstCheckObservable,
                            launchCountObservable,
                            guideEntityObservable,
                            new LogInStateZipper(this)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new LogInPromoteAction(this, presentableState))
                    .observeOn(Schedulers.io())
                    .flatMap(new LogInPromoteFunc(this, presentableState))
                    .onErrorReturn(new FallbackStateFunc(this, presentableState));
        }
    }

    /**
     * Reads the stored review status and the review display info for versionCode and combines
     * them. ReviewPromptAction runs on the main thread and LaunchCountIncrementer runs on IO.
     * Errors become a null state through ReviewErrorHandler.
     */
    final Observable<PresentableState> loadReviewState() {
        return Observable
                .zip(
                        // アプリレート促進ポップアップの状態情報を取得する
                        reviewLogic.getAppReviewInfo(versionCode),
                        // アプリレート促進ポップアップの表示情報を取得する
                        reviewLogic.getAndroidReviewInfo(versionCode),
                        new ReviewInfoCombiner(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ReviewPromptAction(this))
                .observeOn(Schedulers.io())
                .flatMap(new LaunchCountIncrementer(this))
                .onErrorReturn(new ReviewErrorHandler(this));
    }

    /**
     * ローカルのアプリレート促進ポップアップの状態を保存
     * 　 - プッシュセッティングガイドの状態を保存
     *
     * @param state 保存内容
     */
    final Observable<Void> saveLocalInfo(PresentableState state) {
        // The branch is chosen by which part of the state is set, and pushGuideState is checked
        // first. Each branch keeps the launch count of both features in step: one side is saved
        // directly, and the stored record of the other is read and passed with the same count to a
        // saver step.
        final Observable<Void> saveObservable;

        // プッシュ通知設定ガイド
        if (state.pushGuideState != null) {
            PushSettingGuideStsInfo info = state.pushGuideState.pushGuideStsInfo;
            // 最新のランチカウントを取得
            final int launchCount = info.launchCount;

            Observable<Void> launchCountObservable = reviewLogic.getAppReviewInfo(versionCode)
                    .subscribeOn(Schedulers.io()).
                            flatMap(new LaunchCountSaver(this, launchCount));

            Observable<Void> buildInfoObservable = pushSettingGuideLogic.savePushSettingGuideSts(info);

            // merge runs both saves at the same time. It completes once both have completed, and
            // an error from either one ends it.
            saveObservable = Observable.merge(launchCountObservable, buildInfoObservable);
        } else if (state.appReviewInfo != null) {

            final AppReviewInfo appReviewInfo = state.appReviewInfo;
            // 最新のランチカウントを取得
            final int launchCount = appReviewInfo.launchCount;

            // アプリレート促進ポップアップの状態情報を保存する
            Observable<Void> reviewStateObservable =
                    reviewLogic.saveAppReviewInfo(versionCode, appReviewInfo);

            // プッシュ通知関連状態情報の取得
            Observable<Void> pushStsObservable =
                    pushSettingGuideLogic.getPushSettingGuideStsInfo()
                            .subscribeOn(Schedulers.io()).
                            flatMap(new PushSettingGuideSaver(this, launchCount));

            // 2つの要求を同時に実行
            saveObservable = Observable.merge(reviewStateObservable, pushStsObservable);
        } else {
            // Thrown when the method is called rather than as an Observable error. Inside a
            // flatMap, RxJava still passes it downstream as onError.
            throw new RecipeAppException("setLocalInfo failure");
        }

        return saveObservable;
    }

    public String getPopularContentsType() {
        // Blocks the calling thread until the logic emits. single() throws if the logic emits no
        // value or more than one.
        return popularContentsLogic.getPopularContentsTypeSelection().toBlocking().single();
    }

    public void setPopularContentsType(PopularContentsType type) {
        // Started and then left to run: the Subscription is dropped, so the save cannot be
        // cancelled or awaited.
        popularContentsLogic.savePopularContentsTypeSelection(type).subscribe();
    }
}

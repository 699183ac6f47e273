/*
 * Decides whether the push-setting guide is due. It emits the PushGuideState when the guide is due
 * and an Observable of a single null otherwise. The rules require a version code of at least 20600
 * and a settings page that has not been visited. On the first display the launch count must reach
 * firstDisplayCount. After that, the count past firstDisplayCount must be a multiple of
 * reDisplayCount, unless isNever is set.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideInfo;
import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;

import rx.Observable;
import rx.functions.Func1;

class PushGuideFilter implements Func1 {
    final HomeContentPresenter presenter;

    PushGuideFilter(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return filterPushGuide((PushGuideState) o);
    }

    protected Observable<PushGuideState> filterPushGuide(PushGuideState pushGuideState) {
        PushSettingGuideInfo guideInfo = pushGuideState.pushGuideInfo;
        PushSettingGuideStsInfo guideStsInfo = pushGuideState.pushGuideStsInfo;

        /* アプリバージョン == 2.6及び以上 && プッシュ設定訪問フラグが「未訪問」の場合*/
        int currentVersionCode = presenter.versionCode;
        // With versionCode 20903 the version part always holds, so only hasVisitedSettingPage
        // decides this.
        if (currentVersionCode >= 20600
                && !guideStsInfo.hasVisitedSettingPage) {
            /* 「プッシュ設定ガイドの表示」フラグ == True の場合*/
            if (guideStsInfo.isFirstShown) {
                /* ランチカウント_jsonがキー値_遷移時の未訪問回数_json を超える または 同値 の場合 */
                if (guideStsInfo.launchCount >= guideInfo.firstDisplayCount) {
                    return Observable.just(pushGuideState);
                }
            } else {
                if (!guideStsInfo.isNever) { /* 「今後表示しない」フラグ == False の場合 */
                    /*
                     * (ランチカウント_jsonがキー値 - キー値_遷移時の未訪問回数_json ) % キー値_再表示頻度_json == 0 の場合
                     * 「プッシュ設定ガイドの表示」フラグをTrueにする。
                     */
                    int launchCount = guideStsInfo.launchCount;
                    int firstDisplayCount = guideInfo.firstDisplayCount;
                    int reDisplayCount = guideInfo.reDisplayCount;
                    // For example, with firstDisplayCount 3 and reDisplayCount 5, counts 3, 8 and
                    // 13 pass, and 9 does not. A reDisplayCount of 0 throws ArithmeticException,
                    // which getPushGuideState's onErrorReturn handles.
                    if ((launchCount - firstDisplayCount) % reDisplayCount == 0) {
                        return Observable.just(pushGuideState);
                    }
                }

            }
        }

        // This emits one null item rather than nothing, so the following flatMap steps are still
        // called and receive null.
        return Observable.just(null);
    }
}

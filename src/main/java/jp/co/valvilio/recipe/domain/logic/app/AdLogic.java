/*
 * Supplies the list of ad slot settings, reading it from preferences first and calling the public
 * API only when nothing is stored. getAdInfoList emits a stored list as it is. When the stored
 * read is null, it fetches the remote entity, converts it with convertToAdInfoList and saves the
 * converted list before emitting it, so later subscriptions are served from preferences.
 * Conversion drops entries whose key, size or ad id cannot be resolved, so the result can be
 * shorter than the response, or empty.
 */
package jp.co.valvilio.recipe.domain.logic.app;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.AdInfoEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class AdLogic {
    private static final String TAG = AdLogic.class.getSimpleName();

    /**
     * Both collaborators are created per instance through the factories and are shared by every
     * chain that getAdInfoList builds.
     */
    RecipePubApi pubApi = RecipeApiFactory.createRecipePubApi();
    AppPrefDao appPrefDao = RecipePrefDaoFactory.getAppPrefDao();

    /**
     * Nothing runs until subscription, and each subscription reads preferences again. A stored
     * list that is empty but not null is emitted as it is and does not trigger a fetch.
     */
    public Observable<List<AdInfo>> getAdInfoList() {
        return Observable.create(new Observable.OnSubscribe<List<AdInfo>>() {
            @Override
            public void call(Subscriber<? super List<AdInfo>> subscriber) {
                List<AdInfo> adInfoList = appPrefDao.loadAdInfo();
                subscriber.onNext(adInfoList);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<List<AdInfo>, Observable<List<AdInfo>>>() {
            @Override
            public Observable<List<AdInfo>> call(List<AdInfo> adInfoList) {
                // Null is the only case that leads to the network request.
                if (adInfoList == null) {
                    return pubApi.getAdInfo().map(new Func1<AdInfoEntity, List<AdInfo>>() {
                        @Override
                        public List<AdInfo> call(AdInfoEntity entity) {
                            List<AdInfo> result = convertToAdInfoList(entity);
                            // Saving inside map means the cache is written only after the API
                            // emits and conversion returns; an API error reaches the subscriber
                            // and nothing is saved.
                            appPrefDao.saveAdInfo(result);
                            return result;
                        }
                    });
                } else {
                    return Observable.just(adInfoList);
                }
            }
        });
    }

    /**
     * Resolves each string field by exact, case-sensitive comparison with enum constant names, so
     * a key must spell an AdInfo.AdKey constant exactly. entity.result must be non-null or the
     * loop throws.
     */
    final List<AdInfo> convertToAdInfoList(AdInfoEntity entity) {
        List<AdInfo> ret = new ArrayList<>();

        for (AdInfoEntity.AdInfoResultEntity adInfoResultEntity: entity.result) {
            AdInfo adInfo = new AdInfo();

            for (AdInfo.AdKey adKey: AdInfo.AdKey.values()) {
                if (adKey.name().equals(adInfoResultEntity.key)) {
                    adInfo.key = adKey;
                    break;
                }
            }
            if (adInfo.key == null) {
                Log.w(TAG, "missing key:" + adInfoResultEntity.key);
                continue;
            }

            AdInfoEntity.AdSize adSize = null;
            // The size string is first matched against the response's own size enum and then
            // mapped to the ads library constant. An unmatched name leaves adSize null, and the
            // entry is dropped below.
            for (AdInfoEntity.AdSize temp: AdInfoEntity.AdSize.values()) {
                if (temp.name().equals(adInfoResultEntity.size)) {
                    adSize = temp;
                    break;
                }
            }

            if (adSize != null) {
                switch (adSize) {
                    case BANNER:
                        adInfo.size = AdSize.BANNER;
                        break;
                    case FULL_BANNER:
                        adInfo.size = AdSize.FULL_BANNER;
                        break;
                    case LARGE_BANNER:
                        adInfo.size = AdSize.LARGE_BANNER;
                        break;
                    case LEADERBOARD:
                        adInfo.size = AdSize.LEADERBOARD;
                        break;
                    case MEDIUM_RECTANGLE:
                        adInfo.size = AdSize.MEDIUM_RECTANGLE;
                        break;
                    case SMART_BANNER:
                        adInfo.size = AdSize.SMART_BANNER;
                        break;
                }
            }

            if (adInfo.size == null) {
                Log.w(TAG, "missing size:" + adInfoResultEntity.size);
                continue;
            }

            adInfo.adId = adInfoResultEntity.adId;
            // Entries whose id fails CommonUtils.isNullOrBlankLiteral are skipped even though
            // adInfo.adId was already assigned; the object is simply discarded.
            if (CommonUtils.isNullOrBlankLiteral(adInfo.adId)) {
                Log.w(TAG, "missing adId:" + adInfoResultEntity.adId);
                continue;
            }

            adInfo.flg =Boolean.valueOf(adInfoResultEntity.flg);

            // Background colour is optional. A value Color.parseColor rejects (for example
            // "red-ish" rather than "#FF0000") only logs, leaves bgColor at its default, and the
            // entry is still added.
            if (!TextUtils.isEmpty(adInfoResultEntity.bgColor)) {
                try {
                    adInfo.bgColor = Color.parseColor(adInfoResultEntity.bgColor);
                } catch (Exception e) {
                    Log.w(TAG, "missing bgcolor:" + adInfoResultEntity.bgColor);
                }
            }
            ret.add(adInfo);
        }

        return ret;

    }
}

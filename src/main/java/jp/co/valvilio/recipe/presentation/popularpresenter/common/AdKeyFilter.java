/*
 * Picks, from the loaded ad list, the entry for the key given at construction; AdPresenter.loadAd
 * uses it as its map step.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.AdInfo.AdKey;

import rx.functions.Func1;

class AdKeyFilter implements Func1<List<AdInfo>,AdInfo> {
    final AdPresenter presenter;
    final AdKey key;

    AdKeyFilter(AdPresenter presenter, AdKey key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public AdInfo call(List<AdInfo> adInfos) {
        return findAdByKey(adInfos);
    }

    public AdInfo findAdByKey(List<AdInfo> adInfos) {
        // Keys are compared with ==, so the first matching entry wins; an empty list or no match
        // returns null, which bindAdView treats as "hide the view".
        for (AdInfo value : adInfos) {
            if (value.key == key) {
                return value;
            }
        }
        return null;
    }
}

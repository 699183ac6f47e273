package jp.co.valvilio.recipe.domain.entity;

import com.google.android.gms.ads.AdSize;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;
import jp.co.valvilio.recipe.util.DateUtil;

/**
 * One ad slot: where it shows (key), its size and unit id, whether it is on (flg) and the
 * background color of its container (0, transparent, when none is given).
 */
public class AdInfo {
    public AdKey key;
    public AdSize size;
    public String adId;
    public boolean flg;
    public int bgColor;

    /**
     * The stored ad list and the time it was stored.
     */
    public static class Cache extends CacheEntity<List<AdInfo>> {
        public Cache(List<AdInfo> data) {
            date = new Date();
            this.data = data;
        }

        /**
         * True once the list is more than an hour old.
         */
        public boolean isExpired() {
            return date == null || !DateUtil.isWithin(date, 1, TimeUnit.HOURS);
        }
    }

    /**
     * Ad slots. The configuration names each slot by the constant's name.
     */
    public enum AdKey {
        HOME,
        HOME_ANCHOR,
        ARTICLE,
        RECIPE_UPPER_BANNER,
        RECIPE_LOWER_BANNER,
        SEARCH,
        SEARCH_UNDER3_BANNER,
        SEARCH_UNDER6_BANNER,
        SEARCH_UNDER9_BANNER,
        SEARCH_REPEAT_UNDER20_BANNER,
        CATEGORY,
        NEWS_DETAIL_ANCHOR,
        KONDATE_TOP_BANNER,
        KONDATE_LIST_BANNER,
        KONDATE_LIST_ANCHOR,
        KONDATE_DETAIL_BANNER,
        KONDATE_DETAIL_BANNER_2,
        KONDATE_DETAIL_ANCHOR;

        /**
         * Whether name is the name of one of the keys (exact, case-sensitive).
         */
        public static boolean contains(String name) {
            for (AdKey key : values()) {
                if (key.name().equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }
}

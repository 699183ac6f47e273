/*
 * Holds the ad settings list from the API response, plus a size enum whose constant comments give
 * each banner's width and height.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * 広告情報.
 */
public class AdInfoEntity extends RecipeApiEntity {
    public List<AdInfoResultEntity> result;

    /**
     * 広告情報クラス.
     */
    public static class AdInfoResultEntity {
        public String adId;
        /**
         * flg, size and bgColor are kept as raw strings; nothing in this class converts size into
         * an AdSize.
         */
        public String flg;
        public String key;
        public String size;
        public String bgColor;
    }

    /**
     * 広告Size.
     */
    public enum AdSize {
        BANNER,/* ｗｉｄｔｈ　３２０，　ｈｅｉｇｈｔ　５０ */
        LARGE_BANNER,/* ｗｉｄｔｈ　３２０，　ｈｅｉｇｈｔ　１００ */
        MEDIUM_RECTANGLE,/* ｗｉｄｔｈ　３００，　ｈｅｉｇｈｔ　２５０ */
        FULL_BANNER,/* ｗｉｄｔｈ　４６８，　ｈｅｉｇｈｔ　６０ */
        LEADERBOARD,/* ｗｉｄｔｈ　７２８，　ｈｅｉｇｈｔ　９０ */
        SMART_BANNER;
    }

}

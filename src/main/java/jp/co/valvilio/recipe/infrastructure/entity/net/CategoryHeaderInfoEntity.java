/*
 * Holds the header data for a category list page, plus a cache wrapper for it. Cache stamps the
 * current time when it is built, key builds the lookup string from a category code, and isValid
 * compares that stamp against a one-day span.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;
import jp.co.valvilio.recipe.util.DateUtil;

/**
 * カテゴリ一覧ヘッダ取得entity.
 */
public class CategoryHeaderInfoEntity extends RecipeApiEntity {
    public String categoryCode;
    public CategoryHeaderInfoResultEntity result;

    /**
     * カテゴリ一覧ヘッダ取得キャッシュentity.
     */
    public static class Cache extends CacheEntity<CategoryHeaderInfoEntity> {
        /**
         * The timestamp is the time this wrapper is constructed, not the time the response was
         * fetched.
         */
        public Cache(CategoryHeaderInfoEntity entity) {
            date = new Date();
            data = entity;
        }

        /**
         * キャッシュキー作成.
         * @return キャッシュキー
         */
        public static String key(String categoryCode) {
            // Example: code "123" gives "categoryHeader.123"; a null code gives
            // "categoryHeader.null".
            return "categoryHeader"
                    + "." + categoryCode;
        }

        /**
         * True while the stored date is within a day (DateUtil.isWithin); that span is the only
         * place the cache lifetime is set.
         */
        public boolean isValid() {
            return DateUtil.isWithin(this.date, 1, TimeUnit.DAYS);
        }
    }

    /**
     * カテゴリ一覧ヘッダ取得結果.
     */
    public static class CategoryHeaderInfoResultEntity {
        public String category_name;
        /**
         * recipe_id and user_id are boxed and may be null; recipe_num is a primitive int.
         */
        public Long recipe_id;
        public int recipe_num;
        public Long user_id;
        public String nickname;
        public String food_image_path;
        public String parent_category_id;
        public String description;
    }
}

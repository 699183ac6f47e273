package jp.co.valvilio.recipe.infrastructure.entity.cache;

import java.util.Date;

/**
 * API通信結果のキャッシュに関する基底エンティティクラス.
 */
public class CacheEntity<T> {
    /**
     * キャッシュに保持するデータ.
     */
    public T data;

    /**
     * キャッシュ保持日時.
     */
    public Date date;
}

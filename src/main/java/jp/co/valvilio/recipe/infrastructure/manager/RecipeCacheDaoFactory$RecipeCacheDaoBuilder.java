package jp.co.valvilio.recipe.infrastructure.manager;

import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;

/**
 * Supplies the CacheDao that RecipeCacheDaoFactory hands out.
 */
public interface RecipeCacheDaoFactory$RecipeCacheDaoBuilder {
    CacheDao getCacheDao();
}

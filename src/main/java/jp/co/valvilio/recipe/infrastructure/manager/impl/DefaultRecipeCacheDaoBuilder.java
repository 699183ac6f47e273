/*
 * Supplies the cache factory with CacheDao's shared instance. No state is kept here, so every call
 * yields whatever getInstance returns.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;

public class DefaultRecipeCacheDaoBuilder implements RecipeCacheDaoFactory.RecipeCacheDaoBuilder {
    private static final String TAG = DefaultRecipeCacheDaoBuilder.class.getSimpleName();

    public DefaultRecipeCacheDaoBuilder() {
    }

    @Override
    public CacheDao getCacheDao() {
        return CacheDao.getInstance();
    }
}

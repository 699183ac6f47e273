/*
 * Returns whatever CacheDao a test stored in the public cacheDao field. Unlike the other mock
 * builders it has no fallback, so it yields null until that field is set.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;

public class MockRecipeCacheDaoBuilder implements RecipeCacheDaoFactory.RecipeCacheDaoBuilder {
    private static final String TAG = MockRecipeCacheDaoBuilder.class.getSimpleName();
    public CacheDao cacheDao;

    public MockRecipeCacheDaoBuilder() {
    }

    @Override
    public CacheDao getCacheDao() {
        return cacheDao;
    }
}

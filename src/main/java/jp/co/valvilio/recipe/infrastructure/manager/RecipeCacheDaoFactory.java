/*
 * Returns the CacheDao from a replaceable static builder that defaults to
 * DefaultRecipeCacheDaoBuilder. Nothing is cached here, so each getCacheDao call delegates to
 * whichever builder setCacheDaoBuilder last installed.
 */
package jp.co.valvilio.recipe.infrastructure.manager;

import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.manager.impl.DefaultRecipeCacheDaoBuilder;

/**
 * Cache DAO Factory
 *
 */
public class RecipeCacheDaoFactory {

    private static final String TAG = RecipeCacheDaoFactory.class.getSimpleName();

    private static RecipeCacheDaoFactory.RecipeCacheDaoBuilder cacheDaoBuilder = new DefaultRecipeCacheDaoBuilder();

    /**
     * Set RecipeCacheDaoBuilder
     *
     * @param cacheDaoBuilder builder to use
     */
    public static void setCacheDaoBuilder(RecipeCacheDaoFactory.RecipeCacheDaoBuilder cacheDaoBuilder) {
        RecipeCacheDaoFactory.cacheDaoBuilder = cacheDaoBuilder;
    }

    public static CacheDao getCacheDao() {
        return cacheDaoBuilder.getCacheDao();
    }

public interface RecipeCacheDaoBuilder {
    CacheDao getCacheDao();
}
}

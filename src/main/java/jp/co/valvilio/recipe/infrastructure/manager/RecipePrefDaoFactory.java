/*
 * Hands out the app, category and param preference DAOs by forwarding each call to a static
 * builder. That builder defaults to DefaultRecipePrefDaoBuilder and can be replaced through
 * setPrefDaoBuilder. Nothing is cached here, so whether callers share one DAO instance is up to
 * the builder.
 */
package jp.co.valvilio.recipe.infrastructure.manager;

import jp.co.valvilio.recipe.infrastructure.manager.impl.DefaultRecipePrefDaoBuilder;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;

/**
 * PREF DAO Factory
 *
 */
public class RecipePrefDaoFactory {

    private static final String TAG = RecipePrefDaoFactory.class.getSimpleName();

    private static RecipePrefDaoFactory.RecipePrefDaoBuilder prefDaoBuilder = new DefaultRecipePrefDaoBuilder();

    /**
     * Set RecipePrefDaoBuilder
     *
     * @param prefDaoBuilder builder to use
     */
    public static void setPrefDaoBuilder(RecipePrefDaoFactory.RecipePrefDaoBuilder prefDaoBuilder) {
        RecipePrefDaoFactory.prefDaoBuilder = prefDaoBuilder;
    }

    public static AppPrefDao getAppPrefDao() {
        return prefDaoBuilder.getAppPrefDao();
    }

    public static CategoryPrefDao getCategoryPrefDao() {
        return prefDaoBuilder.getCategoryPrefDao();
    }

    public static ParamPrefDao getParamPrefDao() {
        return prefDaoBuilder.getParamPrefDao();
    }

/**
 * Supplies one DAO per preference area; the factory returns each getter's result unchanged.
 */
public interface RecipePrefDaoBuilder {
    AppPrefDao getAppPrefDao();
    CategoryPrefDao getCategoryPrefDao();
    ParamPrefDao getParamPrefDao();
}
}

/*
 * Hands the preference DAO factory its three DAOs by returning each DAO class's shared instance
 * from getInstance. No state is held here, and MockRecipePrefDaoBuilder falls back to these
 * methods when no replacement is set.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;

public class DefaultRecipePrefDaoBuilder implements RecipePrefDaoFactory.RecipePrefDaoBuilder {
    private static final String TAG = DefaultRecipePrefDaoBuilder.class.getSimpleName();

    public DefaultRecipePrefDaoBuilder() {
    }

    @Override
    public AppPrefDao getAppPrefDao() {
        return AppPrefDao.getInstance();
    }

    @Override
    public CategoryPrefDao getCategoryPrefDao() {
        return CategoryPrefDao.getInstance();
    }

    @Override
    public ParamPrefDao getParamPrefDao() {
        return ParamPrefDao.getInstance();
    }
}

/*
 * Overrides each preference DAO getter with a test-supplied instance from its public field. A null
 * field makes that getter return the shared instance from DefaultRecipePrefDaoBuilder, so a test
 * can replace one DAO and keep the other two real.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;

public class MockRecipePrefDaoBuilder extends DefaultRecipePrefDaoBuilder {
    private static final String TAG = MockRecipePrefDaoBuilder.class.getSimpleName();
    public AppPrefDao appPrefDao;
    public CategoryPrefDao categoryPrefDao;
    public ParamPrefDao paramPrefDao;

    @Override
    public AppPrefDao getAppPrefDao() {
        return appPrefDao != null ? appPrefDao : super.getAppPrefDao();
    }

    @Override
    public CategoryPrefDao getCategoryPrefDao() {
        return categoryPrefDao != null ? categoryPrefDao : super.getCategoryPrefDao();
    }

    @Override
    public ParamPrefDao getParamPrefDao() {
        return paramPrefDao != null ? paramPrefDao : super.getParamPrefDao();
    }
}

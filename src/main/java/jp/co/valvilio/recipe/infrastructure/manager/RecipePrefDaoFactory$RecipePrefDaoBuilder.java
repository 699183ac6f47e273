package jp.co.valvilio.recipe.infrastructure.manager;

import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;

/**
 * Supplies the three preference DAOs handed out by RecipePrefDaoFactory.
 */
public interface RecipePrefDaoFactory$RecipePrefDaoBuilder {
    AppPrefDao getAppPrefDao();
    CategoryPrefDao getCategoryPrefDao();
    ParamPrefDao getParamPrefDao();
}

/*
 * Serves as the zip function in InitializePresenter.initialize. It is called once the five sources
 * have each emitted, and packs their values into one RecipeInitializeInfo. That object is then
 * read by FirstLaunchAction and InitializeSubscriber.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import java.util.HashMap;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.domain.entity.MaintenanceStatusInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeInitializeInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppInfoEntity;

import rx.functions.Func5;

class InitializeInfoCombiner implements Func5<String, HashMap, CategoryEntity, MaintenanceStatusInfo, RecipeAppInfoEntity.SdkVersionInfo, RecipeInitializeInfo> {
    final InitializePresenter presenter;

    InitializeInfoCombiner(InitializePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecipeInitializeInfo call(String uuId, HashMap firstLaunchInfoMap,
                                     CategoryEntity categoryList,
                                     MaintenanceStatusInfo maintenanceStatus,
                                     RecipeAppInfoEntity.SdkVersionInfo sdkVersionInfo) {
        // Delegates so the combining can also be called directly, outside of Rx.
        return combineInitializeInfo(uuId, firstLaunchInfoMap,categoryList,maintenanceStatus,sdkVersionInfo);
    }

    public RecipeInitializeInfo combineInitializeInfo(String uuId, HashMap firstLaunchInfoMap, CategoryEntity categoryList, MaintenanceStatusInfo maintenanceStatus, RecipeAppInfoEntity.SdkVersionInfo sdkVersionInfo) {
        // Side effect: the uuid is written to a static field on AnalyticsApplication. This happens
        // on whatever thread zip emits on, before the result reaches the screen.
        AnalyticsApplication.applicationName = uuId;
        // A new info object is built for every zip emission, so results from separate initialize
        // calls share no instance.
        final RecipeInitializeInfo info = new RecipeInitializeInfo();
        info.maintenanceStatus = maintenanceStatus;
        info.sdkVersionInfo = sdkVersionInfo;
        // The map is stored by reference, without a copy, so FirstLaunchAction and the screen view
        // call see the same entries.
        info.firstLaunchInfo = firstLaunchInfoMap;
        return info;
    }
}

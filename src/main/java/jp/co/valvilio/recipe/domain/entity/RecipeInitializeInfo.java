/*
 * Bundles startup data: a raw HashMap of first launch info, maintenance status, a boxed Boolean
 * version result that may be null, and SDK version info.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.HashMap;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppInfoEntity;

public class RecipeInitializeInfo {
    public HashMap firstLaunchInfo;
    public MaintenanceStatusInfo maintenanceStatus;
    public Boolean isLatestVersion;
    public RecipeAppInfoEntity.SdkVersionInfo sdkVersionInfo;
}

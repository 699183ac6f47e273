/*
 * Menu list response that reuses MenuContentsEntity's menu result type, so each element nests
 * themes and recipes the same way.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.net.MenuContentsEntity.MenuContentsResultEntity;

public class MenuContentsListEntity extends RecipeApiEntity {
    public List<MenuContentsResultEntity> result;
}

package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * Each element is a ReportListResultEntity; the list may be empty or null.
 */
public class ReportListEntity extends RecipeApiEntity {
    public List<ReportListEntity$ReportListResultEntity> result;
}

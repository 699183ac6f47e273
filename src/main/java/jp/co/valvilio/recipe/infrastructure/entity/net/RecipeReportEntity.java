package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * Each result element maps accept type and image flag onto enums.
 */
public class RecipeReportEntity extends RecipeApiEntity {

    public List<RecipeReportEntity$RecipeReportResultEntity> result;

}

package jp.co.valvilio.recipe.domain.entity;

/**
 * Category on three levels: large, medium and small. categorySmallId can be null, and
 * isSmallOmission defaults to false.
 */
public class RecipeDetailInfo$Category {
    public Long categoryRecipeId;
    public Long categoryLabelId;
    public Long categoryLargeId;
    public String categoryLargeName;
    public Long categoryMediumId;
    public String categoryMediumName;
    public Long categorySmallId;
    public String categoryCode;
    public String categoryName;
    public String categorySmallName;
    public boolean isSmallOmission;
    public String categoryImagePath;
    public String categoryLabelName;
}

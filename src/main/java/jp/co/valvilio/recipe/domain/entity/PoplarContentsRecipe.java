package jp.co.valvilio.recipe.domain.entity;

/**
 * A recipe in the cooked and ranking lists: materials, report count and its pickup, shop and PR
 * marks.
 */
public class PoplarContentsRecipe extends AbstractPopularContentsRecipe {
    public String[] recipeMaterials;
    public Long reportCountSum;
    public boolean isPickupRecipe;
    public boolean isShopRecipe;
    public boolean isPrRecipe;
}

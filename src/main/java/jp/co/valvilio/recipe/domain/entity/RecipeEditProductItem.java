/*
 * Title and image of one product, as stored in RecipeEditInfo.productItems.
 */
package jp.co.valvilio.recipe.domain.entity;

public class RecipeEditProductItem {
    public String productTitle;
    public String productImage;
}

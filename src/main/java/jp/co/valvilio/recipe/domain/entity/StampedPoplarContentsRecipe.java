/*
 * Adds a stamp type and its boxed count to the popular contents recipe base.
 */
package jp.co.valvilio.recipe.domain.entity;

import jp.co.valvilio.recipe.domain.values.StampType;

public class StampedPoplarContentsRecipe extends AbstractPopularContentsRecipe {
    public StampType stampType;
    public Long stampCount;
}

/*
 * Wraps the stamp status response; result holds the pushed stamp as the domain type StampType.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import jp.co.valvilio.recipe.domain.values.StampType;

public class StampStatusEntity extends RecipeApiEntity {

    public StampStatusEntity.StampStatusResultEntity result;

public static class StampStatusResultEntity {
    public StampType pushed_stamp_type;
}
}

/*
 * Maintenance information response: a header plus a result holding a single message string.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * メンテナンス情報APIファイルを表すAPIエンティティ
 */
public class RecipeAppMaintenanceInfoEntity extends RecipeApiEntity {
    public RecipeAppMaintenanceInfoResultEntity result;

    public static class RecipeAppMaintenanceInfoResultEntity {
        public String message;
    }
}

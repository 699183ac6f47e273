/*
 * Master-data response for recipe cost, scene and indication choices: one result object with three
 * lists, where each item is an id and name pair of the shared MasterRecipeInfoItemEntity type.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * コストや目安、シーンのマスタ情報を表すAPIエンティティ
 */
public class MasterRecipeInfoEntity extends RecipeApiEntity {
    public MasterRecipeInfoResultEntity result;
    
    public static class MasterRecipeInfoResultEntity {
        public List<MasterRecipeInfoItemEntity> cost;
        public List<MasterRecipeInfoItemEntity> scene;
        public List<MasterRecipeInfoItemEntity> indication;
    }
    
    public static class MasterRecipeInfoItemEntity {
        public Long data_id;
        public String data_name;
    }
}

/*
 * Per-status recipe counts response; each row pairs a RecipeStatus domain value with a nullable
 * Long count.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo.RecipeStatus;

/**
 * ステータス別のレシピ件数を表すAPIエンティティ
 */
public class RecipeCountEntity extends RecipeApiEntity {
    public List<RecipeCountResultEntity> result;
    
    public static class RecipeCountResultEntity {
        public RecipeStatus recipe_status;
        public Long count;
    }
}

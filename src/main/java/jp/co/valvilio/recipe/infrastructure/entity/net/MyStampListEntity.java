/*
 * My-stamp list response; each row pairs a recipe's id, title and image with its RecipeStatus and
 * StampType, both held as domain types, so whatever fills the row must yield those values
 * directly.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo.RecipeStatus;
import jp.co.valvilio.recipe.domain.values.StampType;

/**
 * マイスタンプ一覧を表すAPIエンティティ
 */
public class MyStampListEntity extends RecipeApiEntity {
    public List<MyStampEntity> result;

    public static class MyStampEntity {
        public Long recipeId;
        public String recipeTitle;
        public String foodImagePath;
        public RecipeStatus recipeStatus;
        public StampType stampType;
    }
}

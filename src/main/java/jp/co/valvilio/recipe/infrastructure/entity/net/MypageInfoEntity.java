/*
 * My-page summary response with five integer fields, points among them; all are primitive ints, so
 * any missing value reads as 0.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * マイページ情報を表すAPIエンティティ
 */
public class MypageInfoEntity extends RecipeApiEntity {
    public MypageInfoResultEntity result;

    public static class MypageInfoResultEntity {
        public int approved_recipe_num;
        public int pending_tsukurepo_num;
        public int point;
        public int tsukurepo_num;
        public int recipe_num;
    }

}

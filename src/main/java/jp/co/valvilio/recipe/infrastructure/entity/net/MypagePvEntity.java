/*
 * My-page view and reaction counters response with eight primitive int fields; a field left unset
 * keeps Java's default 0, indistinguishable from a real zero.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * マイページ PV を表すAPIエンティティ
 */
public class MypagePvEntity extends RecipeApiEntity {
    public MypagePvResultEntity result;

    public static class MypagePvResultEntity {
        public int myRecipePreviewCount;
        public int mypagePreviewCount;
        public int myFavoriteRecipeCount;
        public int myFavoriteUserCount;
        public int mypageLikedCount;
        public int mypageFavoriteCount;
        public int mypageTsukurepoCount;
        public int mypageStampCount;
    }
}

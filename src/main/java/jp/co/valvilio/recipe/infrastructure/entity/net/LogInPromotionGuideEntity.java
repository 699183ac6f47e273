/*
 * Login-promotion guide response holding two nullable display counts; unlike most entities here,
 * it has no inherited header field.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * ログイン促進ガイドAPIレスポンスを表すエンティティ
 */
public class LogInPromotionGuideEntity {
    public LogInPromotionGuideResultEntity result;

    public static class LogInPromotionGuideResultEntity {
        public Integer firstDisplayCount;
        public Integer reDisplayCount;
    }
}

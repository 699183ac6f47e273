/*
 * Push-setting guide response: two nullable display counts and two guide texts, with no inherited
 * header field.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * プッシュ通知設定ガイドAPIレスポンスを表すエンティティ
 */
public class PushSettingGuideEntity {
    public PushSettingGuideResultEntity result;

    public static class PushSettingGuideResultEntity {
        public Integer firstDisplayCount;
        public Integer reDisplayCount;
        public String firstGuideText;
        public String laterGuideText;
    }
}

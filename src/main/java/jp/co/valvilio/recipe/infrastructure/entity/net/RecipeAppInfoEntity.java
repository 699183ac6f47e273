/*
 * App information response: the latest app version, category version, update time and flags, plus
 * per-key version requirements in sdk_version_info.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.Map;

/**
 * アプリ情報を表すAPIエンティティ
 */
public class RecipeAppInfoEntity extends RecipeApiEntity {
    public RecipeAppInfoResultEntity result;

    public static class RecipeAppInfoResultEntity {
        public Integer latest_version_code;
        public String latest_version;
        public String comment;
        public String category_version;
        public String last_update;
        public String trend_word_rss;
        public Integer pop7_flg;
        /**
         * Integer-keyed map; each SdkVersionInfo gives a required and a latest version code, each
         * with its own message.
         */
        public Map<Integer, SdkVersionInfo> sdk_version_info;
    }

    public static class SdkVersionInfo {
        public Integer required_version_code;
        public String required_version_message;
        public Integer latest_version_code;
        public String latest_version_message;
    }
}

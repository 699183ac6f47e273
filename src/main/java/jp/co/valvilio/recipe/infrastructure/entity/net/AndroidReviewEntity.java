/*
 * Holds the review prompt dialog settings returned by the API; unlike the other response classes
 * here, it does not extend RecipeApiEntity.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class AndroidReviewEntity {
    public List<AndroidReviewResultEntity> result;

    /**
     * The boolean and int fields are primitives, so they read false or 0 when never set.
     */
    public static class AndroidReviewResultEntity {
        public boolean flg;             // レビュー促進ダイアログ表示フラグ
        public int version;             // アプリのレビュー済みバージョン
        public String reviewText;       // レビュー促進ダイアログ
        public String opinionText;      // ご意見・ご要望文言表示
        public String evaluationText;   // 評価要求文言
        public int laterDisplayCount;   // ダイアログ再掲までの期間
        public int firstDisplayCount;   // ダイアログ初回表示までの期間
    }
}

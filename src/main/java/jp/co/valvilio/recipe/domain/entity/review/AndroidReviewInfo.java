/*
 * Copies a review-prompt configuration from a network result entity into plain public fields.
 * These hold an on/off flag, three prompt texts, the display counts for the first and later
 * showings, and a version number.
 */
package jp.co.valvilio.recipe.domain.entity.review;

import jp.co.valvilio.recipe.infrastructure.entity.net.AndroidReviewEntity;

public class AndroidReviewInfo {

    /** レビュー状態 */
    public boolean flg;
    /** レビューテキスト */
    public String reviewText;
    /** ユーザからの評価を聞くテンプレート */
    public String evaluationText;
    /** レビューをお願いするテンプレート */
    public String opinionText;
    /** 最初の表示回数 */
    public int firstDisplayCount;
    /** 2回め以降表示回数 */
    public int laterDisplayCount;
    /** バージョン */
    public int version;

    /**
     * コンストラクタ.
     *
     * @param entity レスポンスEntity
     */
    public AndroidReviewInfo(AndroidReviewEntity.AndroidReviewResultEntity entity) {
        // Each field is copied one to one, so entity must be non-null. Text fields keep whatever
        // the entity holds, including null.
        version = entity.version;
        flg = entity.flg;
        reviewText = entity.reviewText;
        evaluationText = entity.evaluationText;
        opinionText = entity.opinionText;
        firstDisplayCount = entity.firstDisplayCount;
        laterDisplayCount = entity.laterDisplayCount;
    }
}

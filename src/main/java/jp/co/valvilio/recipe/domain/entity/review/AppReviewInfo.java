/*
 * Holds the user's review state: rating, shown-first and never-show-again flags, and launch count.
 */
package jp.co.valvilio.recipe.domain.entity.review;

public class AppReviewInfo {

    /** 評価結果 */
    public Integer review;
    /** 最初に表示したか？ */
    public boolean isShownFirst;
    /** 今後表示しないか？ */
    public boolean isNever;
    /** 起動回数 */
    public int launchCount;
}

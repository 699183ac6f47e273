/*
 * Screen callbacks from RulePageSubscriber: show the processed guideline HTML, or show a load
 * error.
 */
package jp.co.valvilio.recipe.presentation.webpage2;

public interface RulePageView {
    void showRulePage(String page);

    /**
     * 読み込みエラーを表示する
     */
    void showLoadError();
}

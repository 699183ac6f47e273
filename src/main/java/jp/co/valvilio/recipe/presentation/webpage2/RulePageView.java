package jp.co.valvilio.recipe.presentation.webpage2;

public interface RulePageView {
    /**
     * Receives the HTML after removeBetween in RulePageSubscriber.
     */
    void showRulePage(String page);

    /**
     * レシピメイン画面に遷移する
     */
    void navigateToMain();
}

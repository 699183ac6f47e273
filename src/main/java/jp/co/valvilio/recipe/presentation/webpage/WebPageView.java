package jp.co.valvilio.recipe.presentation.webpage;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * The showErrorToast that HtmlSubscriber calls comes from MessageView, not from this interface.
 */
public interface WebPageView extends MessageView {
    /**
     * Show the html.
     * @param html html
     */
    void showHtml(String html);
}

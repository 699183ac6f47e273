/*
 * Callbacks addressed by index so one view can serve several pages. Entities arrive as Object and
 * the receiver must cast them.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface MenuThemeView extends MessageView {
    void showResult(int index, Object entity);

    void showError(int index, Throwable error);

    void onLoadCompleted(int index, Object entity);
}

/*
 * Hides the toolbar holder while the keyboard is shown and shows it again when the keyboard goes
 * away. GONE frees the holder's layout space, so content can use it. setupToolBarVisibility wires
 * it up.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class ToolBarVisibilityListener implements VisibilityChangeListener {
    final BaseActivity2 activity;
    final View toolBarHolder;

    ToolBarVisibilityListener(BaseActivity2 activity, View toolBarHolder) {
        this.activity = activity;
        this.toolBarHolder = toolBarHolder;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        if (keyboardVisible) {
            this.toolBarHolder.setVisibility(View.GONE);
        } else {
            this.toolBarHolder.setVisibility(View.VISIBLE);
        }
    }
}

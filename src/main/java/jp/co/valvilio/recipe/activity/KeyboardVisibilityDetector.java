/*
 * Infers soft keyboard visibility on each global layout by comparing the root view's height with
 * the window's visible frame. The listener is called only when that result flips.
 */
package jp.co.valvilio.recipe.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Rect visibleFrame;
    private boolean keyboardShown;
    final View contentView;
    final VisibilityChangeListener listener;
    final BaseActivity2 activity;

    KeyboardVisibilityDetector(BaseActivity2 activity, View contentView, VisibilityChangeListener listener) {
        this.activity = activity;
        this.contentView = contentView;
        this.listener = listener;
        this.visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        this.contentView.getWindowVisibleDisplayFrame(this.visibleFrame);

        // a hidden area taller than 300px is treated as the soft keyboard being shown
        final boolean shown = this.contentView.getRootView().getHeight() - this.visibleFrame.height() > 300;

        // Example: a 1920px root with a 1100px visible frame gives 820 > 300, so shown.
        // keyboardShown starts false, so a first layout with no keyboard fires nothing.
        if (shown != this.keyboardShown) {
            this.keyboardShown = shown;
            this.listener.onKeyboardVisibilityChanged(shown);
        }
    }
}

/*
 * Applies each frame of a float ValueAnimator as a view's top margin, keeps the other three
 * margins, and requests a layout so the change appears.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final View view;

    final ViewGroup.MarginLayoutParams params;

    MarginAnimationListener(View view, ViewGroup.MarginLayoutParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        final Float animatedValue = (Float) animator.getAnimatedValue();

        // Writes go to the params object captured at construction. This check only confirms that
        // the view still has margin params. The value is truncated, so 10.8 becomes 10 px.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            params.setMargins(params.leftMargin, animatedValue.intValue(), params.rightMargin, params.bottomMargin);
            view.requestLayout();
        }
    }
}

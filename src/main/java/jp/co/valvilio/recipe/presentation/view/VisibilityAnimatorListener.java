/*
 * Applies a target visibility once an animation ends, so a fade-out finishes before the view
 * becomes GONE. RecipeBottomNavigation uses it to hide tab titles.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    final View view;

    final int visibility;

    VisibilityAnimatorListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(visibility);
    }
}

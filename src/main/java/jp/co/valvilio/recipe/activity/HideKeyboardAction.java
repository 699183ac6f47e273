/*
 * Click handler that dismisses the soft keyboard for the view that currently has focus on the edit
 * screen.
 */
package jp.co.valvilio.recipe.activity;

import android.view.inputmethod.InputMethodManager;

import rx.functions.Action1;

class HideKeyboardAction implements Action1 {
    final RecipeEditBaseActivity activity;
    HideKeyboardAction(RecipeEditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        hideKeyboard((Void) o);
    }

    public void hideKeyboard(Void aVoid) {
        // Does nothing until bindKeyboardHide has fetched the manager, and does nothing when no
        // view holds focus.
        if (activity.inputMethodManager != null && activity.getCurrentFocus() != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}

/*
 * Rx action that hides the soft keyboard from the window of whichever view has focus in the
 * registration activity.
 */
package jp.co.valvilio.recipe.activity;

import android.view.inputmethod.InputMethodManager;

import rx.functions.Action1;

class RegistrationHideKeyboardAction implements Action1<Void> {
    final UserRegistrationActivity activity;

    RegistrationHideKeyboardAction(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        hideKeyboard(aVoid);
    }

    public void hideKeyboard(Void aVoid) {
        // Both checks are needed: without an input manager or a focused view there is no window
        // token to hide from, so the call is skipped.
        if (activity.inputMethodManager != null && activity.getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            activity.inputMethodManager
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

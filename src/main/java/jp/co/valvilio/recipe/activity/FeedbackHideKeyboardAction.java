/*
 * Rx action that hides the soft keyboard on each emitted event, using the feedback activity's
 * input manager and the form text's window token.
 */
package jp.co.valvilio.recipe.activity;

import android.view.inputmethod.InputMethodManager;

import rx.functions.Action1;

class FeedbackHideKeyboardAction implements Action1<Void> {

    final FeedbackActivity activity;

    FeedbackHideKeyboardAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        hideKeyboard(aVoid);
    }

    public void hideKeyboard(Void aVoid) {
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.formText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

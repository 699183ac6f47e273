/*
 * Hides the soft keyboard on each emission, using the comment input's window token.
 * HIDE_NOT_ALWAYS leaves a keyboard on screen if the user opened it explicitly.
 */
package jp.co.valvilio.recipe.activity;

import android.view.inputmethod.InputMethodManager;

import rx.functions.Action1;

class ReportPostHideKeyboardObserver implements Action1<Void> {
    final RecipeReportPostActivity activity;

    ReportPostHideKeyboardObserver(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    public void hideKeyboard(Void result) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void call(Void aVoid) {
        hideKeyboard(aVoid);
    }
}

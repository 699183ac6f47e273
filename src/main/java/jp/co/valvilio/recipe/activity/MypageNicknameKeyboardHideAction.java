/*
 * Hides the soft keyboard for whichever view holds focus on the nickname screen, using that view's
 * window token.
 */
package jp.co.valvilio.recipe.activity;

import android.view.inputmethod.InputMethodManager;

import rx.functions.Action1;

class MypageNicknameKeyboardHideAction implements Action1<Void> {

    final MypageNicknameSettingActivity activity;

    MypageNicknameKeyboardHideAction(MypageNicknameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        hideKeyboard(aVoid);
    }

    public void hideKeyboard(Void aVoid) {
        // If the input manager is missing or no view has focus, nothing happens instead of a null
        // dereference.
        if (activity.inputMethodManager != null && activity.getCurrentFocus() != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

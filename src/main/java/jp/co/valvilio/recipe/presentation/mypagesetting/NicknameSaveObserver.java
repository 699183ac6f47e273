/*
 * Handles the nickname save result: success reports the nickname that was submitted, and failure
 * shows a one-button dialog whose message depends on the API status code.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import android.util.Log;

import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Subscriber;

class NicknameSaveObserver extends Subscriber<RecipeApiEntity> {

    final NicknamePresenter presenter;
    /**
     * The value the presenter sent, kept so that showNicknameSaved can report it.
     */
    final String nickname;

    NicknameSaveObserver(NicknamePresenter presenter, String nickname) {
        this.presenter = presenter;
        this.nickname = nickname;
    }

    @Override
    public void onNext(RecipeApiEntity value) {
        showNicknameSaved(value);
    }

    @Override
    public void onCompleted() {
        Log.v(NicknamePresenter.TAG, "saveNickname onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(NicknamePresenter.TAG, "saveNickname onError", e);
        // This default message is used for any error that is not a RecipeApiException, or whose
        // status matches none of the three codes below.
        String errorMessage = presenter.context
                .getString(R.string.mypage_setting_common_error);
        if (e instanceof RecipeApiException) {
            RecipeApiException recipeApiException = (RecipeApiException) e;
            // The status string is compared with each code's toString() in turn, and the first
            // match picks the message; status must be non-null or equals throws.
            if (recipeApiException.status.equals(
                    RecipeApiUtil.STATUS.VALIDATOR_LENGTH_ERROR.code.toString())) {
                // The literal 25 is substituted into the format string using the device's default
                // locale.
                errorMessage = String.format(Locale.getDefault(),
                        presenter.context.getString(R.string.nickname_char_count_error),
                        25);
            } else if (recipeApiException.status.equals(
                    RecipeApiUtil.STATUS.VALIDATOR_VALUE_ERROR.code.toString())) {
                errorMessage = presenter.context.getString(R.string.nickname_duplicate_error);
            } else if (recipeApiException.status.equals(
                    RecipeApiUtil.STATUS.INVALID_CHAR_CONTAIN_ERROR.code.toString())) {
                errorMessage = presenter.context.getString(R.string.nickname_invalid_char_error);
            }
        }
        // Only the OK button text is supplied; the remaining three arguments are null.
        presenter.view.showDialog(errorMessage,
                presenter.context.getString(R.string.ok_btn_text), null, null, null);
    }

    /**
     * @see NicknameView#showNicknameSaved(String)
     */
    public void showNicknameSaved(RecipeApiEntity recipeApiEntity) {
        Log.v(NicknamePresenter.TAG, "saveNickname onNext");
        // The response entity is ignored; only the stored nickname reaches the view.
        presenter.view.showNicknameSaved(nickname);
    }
}
